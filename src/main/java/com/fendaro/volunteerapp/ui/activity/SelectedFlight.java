/*
 * A ticked flight, holding its id and the row position used to remove it.
 */
package com.fendaro.volunteerapp.ui.activity;

final class SelectedFlight {
    public int flightId;
    public int position;
}
