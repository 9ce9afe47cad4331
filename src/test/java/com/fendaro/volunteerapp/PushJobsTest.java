/*
 * Tests exercise the app's push handling by reading the message and click handlers that BaseApp
 * gave the push agent, using reflection, and calling them the way the push service would. They
 * then check what the app did through the Robolectric shadow of the application: the services and
 * activities it started, its toasts and its notifications. Each message is built from JSON whose
 * ticker and text are taken from its title. As a result, the message centre's rows can be compared
 * as plain strings built by rows(). Helpers such as idle, click, follow and lastToast come from
 * AppTestCase.
 */
package com.fendaro.volunteerapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaro.volunteerapp.service.MyPushIntentService;
import com.fendaro.volunteerapp.ui.MoreActivity;
import com.fendaro.volunteerapp.ui.activity.NotificationActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Jobs: push messages (the test plays the push service, handing BaseApp's handlers a message) and the message centre. */
public class PushJobsTest extends AppTestCase {

    static Application app() {
        // The handlers and shadows are all read from this singleton, so the tests see the same
        // application object that the app's code registers with.
        return BaseApp.getInstance();
    }

    /** The handler BaseApp gave the push agent, as the push service would reach it. */
    @SuppressWarnings("unchecked")
    static <T> T handler(String name) throws Exception {
        // The private field is looked up by its exact name on PushAgent. A wrong name makes
        // getDeclaredField throw NoSuchFieldException. The unchecked cast takes its type from the
        // caller's variable, so a wrong type shows up as a ClassCastException at that assignment.
        Field f = PushAgent.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(PushAgent.getInstance(app()));
    }

    static UMessage message(String custom, String title, int builderId) throws Exception {
        // builder_id chooses the notification form, and the tests use 1 for the custom view. The
        // ticker and text append suffixes to the title, so the title T gives the row "T|T提示|T正文;".
        return new UMessage(new JSONObject().put("custom", custom).put("title", title)
                .put("ticker", title + "提示").put("text", title + "正文").put("builder_id", builderId));
    }

    /** Taps a notification of the message and returns the screen it opened (null if none). */
    static NotificationActivity tap(UMessage msg) throws Exception {
        UmengNotificationClickHandler click = handler("notificationClickHandler");
        click.dealWithCustomAction(app(), msg);
        // The handler starts the screen on the main looper, so the queue must be run before the
        // started intent can be read.
        idle();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        // getNextStartedActivity consumes each entry, so a second non-null result would mean the
        // tap started the screen twice.
        assertNull("opened more than once", shadowOf(app()).getNextStartedActivity());
        // The screen is built from the captured intent so that it sees whatever extras the click
        // handler put on it.
        return Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
    }

    /**
     * Each adapter row becomes "title|ticker|content;", so an empty list gives "" and one message
     * gives a single segment ending in ';'.
     */
    static String rows(NotificationActivity screen) {
        ListView list = screen.findViewById(R.id.msg_list);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for every position.
            View row = list.getAdapter().getView(i, null, list);
            all.append(((TextView) row.findViewById(R.id.tv_message_title)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.tv_message_title1)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.tv_message_content)).getText()).append(';');
        }
        return all.toString();
    }

    @Test
    public void customMessageStartsPushServiceAndToasts() throws Exception {
        UmengMessageHandler handler = handler("messageHandler");
        // Clearing first ensures that a service started earlier, for example at app start, is not
        // mistaken for the one this message starts.
        shadowOf(app()).clearStartedServices();
        handler.dealWithCustomMessage(app(), message("周末植树活动", "t", 0));
        idle();
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(MyPushIntentService.class.getName(), service.getComponent().getClassName());
        // The message's custom field goes to the service as the "msg" extra and is also shown as
        // the toast.
        assertEquals("周末植树活动", service.getStringExtra("msg"));
        assertEquals("周末植树活动", lastToast());
    }

    @Test
    public void builderOneGetsCustomViewWithSmallIcon() throws Exception {
        UmengMessageHandler handler = handler("messageHandler");
        Notification custom = handler.getNotification(app(), message("", "活动通知", 1));
        assertEquals(R.layout.notification_view, custom.contentView.getLayoutId());
        // apply inflates the RemoteViews into real views, so the title, text and both icons can be
        // read from them.
        View view = custom.contentView.apply(app(), null);
        assertEquals("活动通知", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("活动通知正文", ((TextView) view.findViewById(R.id.notification_text)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.notification_large_icon)).getDrawable());
        assertNotNull(((ImageView) view.findViewById(R.id.notification_small_icon)).getDrawable());
        assertTrue((custom.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.mipmap.ic_launcher, custom.getSmallIcon().getResId());

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting the notification checks that the manager accepts it; the shadow then counts
        // exactly one.
        manager.notify(1, custom);
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void tappedNotificationListedOnceKeptAndListedAgain() throws Exception {
        NotificationActivity screen = tap(message("m1", "活动通知", 1));
        assertEquals("活动通知|活动通知提示|活动通知正文;", rows(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_noNews).getVisibility());

        // Tapping the same message a second time and then opening a fresh screen with no intent
        // shows one row, not two, and the row is still there after the first screen is gone.
        tap(message("m1", "活动通知", 1));
        NotificationActivity later = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals("活动通知|活动通知提示|活动通知正文;", rows(later));
    }

    @Test
    public void messageCentreFromSettingsShowsKeptMessageOrNoNews() throws Exception {
        // Before any tap the centre has no rows and shows its no-news label.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        click(more, R.id.notifications);
        NotificationActivity empty = follow(more, NotificationActivity.class);
        assertEquals("", rows(empty));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_noNews).getVisibility());

        tap(message("m1", "活动通知", 1));
        shadowOf(app()).clearNextStartedActivities();
        click(more, R.id.notifications);
        assertEquals("活动通知|活动通知提示|活动通知正文;", rows(follow(more, NotificationActivity.class)));
    }

    /** The cache keeps only the last tapped message; after the receiver is unregistered a tap registers it again. */
    @Test
    public void laterTapReplacesKeptMessageAndReceiverComesBackAfterUnregister() throws Exception {
        tap(message("m1", "旧消息", 1));
        // The second message uses builder 0, yet it is still listed, and it replaces m1 as the
        // only row.
        assertEquals("新消息|新消息提示|新消息正文;", rows(tap(message("m2", "新消息", 0))));
        BaseApp.getInstance().unregisterStartReceiver();
        // Even after the receiver is unregistered, a third tap must still reach the newly opened
        // screen.
        assertEquals("第三条|第三条提示|第三条正文;", rows(tap(message("m3", "第三条", 1))));
    }
}
