package com.fendaro.volunteerapp.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.utils.MyLog;

/**
 * 描述: 处理推送的自定义消息 (extra "msg"), 在通知栏显示
 */
public class MyPushIntentService extends IntentService {

    public MyPushIntentService() {
        super("MyPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String msg = intent.getStringExtra("msg");
        MyLog.e("MyPushIntentService", msg);
        if (!TextUtils.isEmpty(msg)) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.notify(102, new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("新消息").setContentText(msg).setAutoCancel(true).build());
        }
    }
}
