// Stand-in for the Baidu location SDK (LocationClientOption), written for this project; not the library itself.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Battery_Saving
    }

    LocationMode locationMode;
    String coorType;
    boolean needAddress;
    boolean openGps;
    boolean ignoreKillProcess;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** The stand-in reports Android's own (WGS-84) coordinates whatever the type. */
    public void setCoorType(String type) {
        coorType = type;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    /**
     * Stored but never read here, while the Baidu option turns GPS on with it.
     */
    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }
}
