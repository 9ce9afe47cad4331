/*
 * Empty package-private class with no members or behaviour.
 */
package com.fendaro.volunteerapp.location;

class LocationPlaceholder { }
