/*
 * Handles taps on push notifications with a custom action. It makes sure BaseApp's start receiver
 * is registered, broadcasts the message's custom, title, ticker and text fields with the start
 * action, then shows them in a toast and logs them.
 */
package com.fendaro.volunteerapp;

import android.content.Context;
import android.content.Intent;

import com.fendaro.volunteerapp.utils.MyLog;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class NotificationClickListener extends UmengNotificationClickHandler {
    final BaseApp app;

    NotificationClickListener(BaseApp baseApp) {
        this.app = baseApp;
    }

    /**
     * 描述: 自定义通知栏样式的点击处理
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // Must come before sendBroadcast, or this broadcast has no receiver from BaseApp to reach.
        app.registerStartReceiver();
        // This action has to match the filter in BaseApp.registerStartReceiver.
        Intent intent=new Intent("com.fendaro.volunteerapp.start");
        intent.putExtra("msg",msg.custom);
        intent.putExtra("title",msg.title);
        intent.putExtra("ticker",msg.ticker);
        intent.putExtra("text",msg.text);
        app.sendBroadcast(intent);
        app.showToast(
                "msg.custom=" + msg.custom + "msg.title=" + msg.title + "msg.ticker=" + msg.ticker +
                "msg.text=" + msg.text);

        MyLog.e("msg",msg.custom);
        MyLog.e("title",msg.title);
        MyLog.e("ticker",msg.ticker);
        MyLog.e("text",msg.text);
    }

}
