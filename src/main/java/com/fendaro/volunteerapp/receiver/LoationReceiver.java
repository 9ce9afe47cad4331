/*
 * Handles the "ssq.android.LoationReceiver" broadcast by driving LocationHelper. While no city is
 * known, it resumes location updates. Once a city is available, it copies the last fix into the
 * static location field and stops locating.
 */
package com.fendaro.volunteerapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.utils.MyLog;

/**
 * 定位广播：尚未取得城市时继续定位，否则保存位置并停止定位
 *
 */
public class LoationReceiver extends BroadcastReceiver {
    /**
     * Last location captured while a city was known; it stays null until then and is shared
     * statically.
     */
    public static BDLocation location;
    private static BroadcastReceiver receiverInstance;
    @Override
    public void onReceive(Context context, Intent intent) {
        receiverInstance = this;
        // The action match ignores case. Intents with any other action only reach the log line.
        if (intent.getAction().equalsIgnoreCase("ssq.android.LoationReceiver")) {
            if(LocationHelper.getInstance().getCity()==null){
                LocationHelper.getInstance().resumeLocation();
            }else{
                location = LocationHelper.getInstance().getLastLocation();
                LocationHelper.getInstance().stopLocation();
            }
        }
        MyLog.e("LoationReceiver","LoationReceiver");
    }

}
