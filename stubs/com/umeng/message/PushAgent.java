// Stand-in for the Umeng push SDK (PushAgent), written for this project; not the library itself. It receives no messages.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    /**
     * Held only in memory, so each new process starts disabled; the SDK keeps this setting across
     * restarts.
     */
    private boolean enabled;
    private UmengNotificationClickHandler notificationClickHandler;
    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void onAppStart() {
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
