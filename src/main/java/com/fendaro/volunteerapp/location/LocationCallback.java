/*
 * Receives one location: city, latitude, longitude, speed and radius.
 */
package com.fendaro.volunteerapp.location;

public interface LocationCallback {
	public void onLocation(String city, double latitude, double longitude, float speed, float radius);
}
