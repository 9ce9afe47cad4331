/*
 * Umeng message handler installed by BaseApp.onCreate. A custom message is wrapped in a
 * CustomMessageRunnable and posted to a Handler tied to the calling thread's looper, where it is
 * tracked, sent to a service and shown. Notifications whose builder_id is 1 are built from the
 * notification_view layout with the message title, text and icons. Every other builder_id falls
 * back to the default Umeng notification.
 */
package com.fendaro.volunteerapp;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * 描述:推送消息的处理
 */
class PushMessageHandler extends UmengMessageHandler {

    final BaseApp app;

    PushMessageHandler(BaseApp baseApp) {
        this.app = baseApp;
    }



    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // new Handler() binds to the looper of the thread that calls this method, so the runnable
        // runs later on that thread, not inline.
        new Handler().post(new CustomMessageRunnable(this,msg,context)); /*自定义消息的处理*/


    }

    /**
     * 这个方法是在自定义样式下，显示通知消息
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Notification notification = null;
        // Only builder_id 1 gets the custom layout. For example, a message with builder_id 0 goes
        // to the default branch.
        switch (msg.builder_id) {
            case 1:
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                builder.setContent(myNotificationView);
                builder.setAutoCancel(true);
                // A small icon is set on the builder as well as in the custom view, because
                // Android requires a small icon to post a notification.
                builder.setSmallIcon(getSmallIconId(context, msg));
                notification = builder.build();
                // The content view is assigned again on the built notification, so the custom
                // layout is the one displayed.
                notification.contentView = myNotificationView;
                break;
            default:
                notification = super.getNotification(context, msg);
                break;
        }
        return notification;
    }
}
