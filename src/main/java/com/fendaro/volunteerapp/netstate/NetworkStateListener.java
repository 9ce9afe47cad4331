/*
 * Receives network changes from NetworkStateReceiver. Both default callbacks only log, so a
 * subclass overrides the ones it needs.
 */
package com.fendaro.volunteerapp.netstate;

import com.fendaro.volunteerapp.utils.MyLog;

/**
 * 描述: 网络状态变化的监听, 子类按需覆盖
 */
public class NetworkStateListener {

    public void onNetworkUnavailable() {
        MyLog.e("NetworkStateListener", "网络不可用");
    }

    public void onNetworkTypeChanged(NetworkType networkType) {
        MyLog.e("NetworkStateListener", "网络类型: " + networkType);
    }
}
