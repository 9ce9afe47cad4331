/*
 * Pairs a ticked row's list position with its flight id.
 */
package com.fendaro.volunteerapp.fragment;

final class SelectedFlight {
    public int position;
    public int flightId;
}
