/*
 * Keeps a static list of listeners and one registered receiver per Context. On each connectivity
 * broadcast it reads the current network type and calls every listener with it. Listeners and
 * contexts are registered separately, so listeners hear nothing until some context registers a
 * receiver.
 */
package com.fendaro.volunteerapp.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 监听网络变化 (CONNECTIVITY_CHANGE), 通知所有注册的 NetworkStateListener
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private static final List<NetworkStateListener> listeners = new ArrayList<NetworkStateListener>();
    private static final Map<Context, NetworkStateReceiver> receivers = new HashMap<Context, NetworkStateReceiver>();

    public static void register(NetworkStateListener listener) {
        // Adding the same listener twice has no effect, so it is called once per broadcast.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    public static void register(Context context) {
        // A second register for the same context does nothing, which keeps register and unregister
        // paired one to one.
        if (!receivers.containsKey(context)) {
            NetworkStateReceiver receiver = new NetworkStateReceiver();
            receivers.put(context, receiver);
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregister(Context context) {
        NetworkStateReceiver receiver = receivers.remove(context);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkType type = NetworkUtils.getNetworkType(context);
        // Iterates over a copy, so a listener can unregister during its callback without a
        // ConcurrentModificationException.
        for (NetworkStateListener listener : new ArrayList<NetworkStateListener>(listeners)) {
            if (type == NetworkType.NONE) {
                listener.onNetworkUnavailable();
            } else {
                // Called on every broadcast that has a connection, even when the type is unchanged
                // since the last one.
                listener.onNetworkTypeChanged(type);
            }
        }
    }
}
