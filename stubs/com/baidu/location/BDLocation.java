// Stand-in for the Baidu location SDK (BDLocation), written for this project; not the library itself.
package com.baidu.location;

import java.util.Collections;
import java.util.List;

public class BDLocation {
    /** getLocType() values: a GPS fix, a network fix, no fix. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeCriteriaException = 62;

    double latitude;
    double longitude;
    float speed;
    float radius;
    int locType = TypeCriteriaException;
    String city;
    String district;
    String addrStr;

    /**
     * Package-private here, so only LocationClient creates one; the Baidu BDLocation constructor
     * is public.
     */
    BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    /** null while the place is unknown */
    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** No points of interest are known. */
    public List<String> getPoiList() {
        return Collections.emptyList();
    }
}
