/*
 * Answers connectivity questions from the active network as reported by ConnectivityManager.
 */
package com.fendaro.volunteerapp.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 描述: 网络状态工具
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NetworkType.NONE;
    }

    /**
     * 检查网络, 没有网络时返回 true
     */
    public static boolean checkNetwork(Context context) {
        return !isNetworkAvailable(context);
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or a network that is not connected all count as
        // NONE.
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // Any connection other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }
}
