/*
 * Task posted by PushMessageHandler for each custom push message. It records the message in
 * Umeng's tracking, starts MyPushIntentService with the custom payload, and shows that payload in
 * a toast.
 */
package com.fendaro.volunteerapp;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fendaro.volunteerapp.service.MyPushIntentService;
import com.fendaro.volunteerapp.utils.MyLog;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

/**
 * 描述:处理自定义消息的任务类
 */
class CustomMessageRunnable implements Runnable {
    final PushMessageHandler handler;
    final UMessage message;
    final Context context;

    CustomMessageRunnable(PushMessageHandler handler, UMessage message, Context context) {
        this.handler = handler;
        this.message = message;
        this.context = context;
    }

    @Override
    public void run() {
        UTrack.getInstance(handler.app.getApplicationContext()).trackMsgClick(message); /*消息的统计*/
        MyLog.e("dealWithCustomMessage", "启动服务");
        Intent intent=new Intent(context,MyPushIntentService.class);
        // The payload travels under the extra key "msg"; the service has to read that same key.
        intent.putExtra("msg",message.custom);
        handler.app.startService(intent);
        Toast.makeText(context, message.custom, 1).show();
        MyLog.e("22222222222222222", message.custom);
    }


}
