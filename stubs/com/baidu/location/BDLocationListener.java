// Stand-in for the Baidu location SDK (BDLocationListener), written for this project; not the library itself.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
