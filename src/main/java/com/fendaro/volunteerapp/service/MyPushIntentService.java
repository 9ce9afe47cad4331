/*
 * Logs the "msg" string extra of each intent it receives.
 */
package com.fendaro.volunteerapp.service;

import android.app.IntentService;
import android.content.Intent;

import com.fendaro.volunteerapp.utils.MyLog;

/**
 * 描述: 处理推送的自定义消息 (extra "msg")
 */
public class MyPushIntentService extends IntentService {

    public MyPushIntentService() {
        super("MyPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService calls this on its worker thread, one intent at a time, and stops itself
        // when the queue is empty.
        MyLog.e("MyPushIntentService", intent.getStringExtra("msg"));
    }
}
