/*
 * Holds an immutable longitude and latitude pair.
 */
package com.fendaro.volunteerapp.utils.distance;

/**
 * 经纬度坐标点
 */
public class GeoPoint {
    private final double longitude;
    private final double latitude;

    /**
     * Takes longitude first, then latitude.
     */
    public GeoPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
