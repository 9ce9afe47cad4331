/*
 * Computes the great-circle distance in kilometres between two GeoPoint coordinates given in
 * degrees. It uses the haversine formula on a sphere of radius EARTH_RADIUS and rounds the result
 * to four decimal places.
 */
package com.fendaro.volunteerapp.utils.distance;

/**
 * 计算两点间距离
 */
public class DistanceUtils {
    private static final double EARTH_RADIUS = 6378.137;

    public static double GetDistance(GeoPoint geoPoint1, GeoPoint geoPoint2) {
        double radLat1 = toRadians(geoPoint1.getLatitude());
        double radLat2 = toRadians(geoPoint2.getLatitude());
        double latDiff = radLat1 - radLat2;
        double lonDiff = toRadians(geoPoint1.getLongitude()) - toRadians(geoPoint2.getLongitude());
        // s is the central angle in radians. For example, two equator points one degree of
        // longitude apart give about 0.0174533.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(latDiff / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(lonDiff / 2), 2)));
        // Converts the angle to kilometres and rounds to 4 decimals: 0.0174533 × 6378.137 ≈
        // 111.3195 km.
        s = Math.round(s * EARTH_RADIUS * 10000) / 10000.0;
        return s;
    }

    private static double toRadians(double d) {
        return (d * Math.PI) / 180;
    }
}
