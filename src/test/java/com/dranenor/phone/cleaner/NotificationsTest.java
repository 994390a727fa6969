/*
 * Tests notification set-up and delivery: channels, two daily alarms, topic subscription, alarm
 * pushes, the foreground health service and its event receivers, FCM messages and the test screen.
 * Pushes are checked by inflating their RemoteViews and reading their text. Alarms are found among
 * Robolectric's scheduled alarms by the receiver class their PendingIntent targets. Most posts
 * need POST_NOTIFICATIONS, granted per test, and many also need the app in the background, which
 * controller.pause gives.
 */
package com.dranenor.phone.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dranenor.phone.cleaner.utils.Utils;
import com.garbevio.moonhallsdk.navigationcontroller.NavigationController;
import com.garbevio.moonhallsdk.notifications.EventService;
import com.garbevio.moonhallsdk.notifications.FMService;
import com.garbevio.moonhallsdk.notifications.NotificationOnReceiver;
import com.garbevio.moonhallsdk.notifications.NotificationReceiver;
import com.garbevio.moonhallsdk.notifications.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Notification set-up, scheduled and event pushes, the health service, FCM and the test screen. */
public class NotificationsTest extends AppTest {

    /**
     * System NotificationManager, whose shadow lists channels and active notifications.
     */
    private NotificationManager notifications() {
        return app().getSystemService(NotificationManager.class);
    }

    private void grantNotifications() {
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * RemoteViews hold no real views, so this inflates them into a throwaway FrameLayout parent
     * and reads the text of the given id.
     */
    private String text(RemoteViews views, int id) {
        View view = views.apply(app(), new FrameLayout(app()));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Collects the library strings named prefix1 to prefixN in index order. For example,
     * strings("push_title_", 10) gives the ten titles, so a title's position picks the matching
     * button and text.
     */
    private List<String> strings(String prefix, int count) {
        List<String> texts = new ArrayList<>();
        for (int i = 1; i <= count; i++) texts.add(app().getString(Utils.getResId(prefix + i, com.garbevio.moonhallsdk.R.string.class)));
        return texts;
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent targets the given receiver class, or
     * null when none does.
     */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) return alarm;
        }
        return null;
    }

    /**
     * Sends the alarm's PendingIntent as the alarm manager would, then idles 100 ms so the
     * receiver's work runs.
     */
    private void fire(Class<?> receiver) throws Exception {
        alarmFor(receiver).operation.send();
        idle(100);
    }

    /**
     * Returns the active notification with the given id, or null when none is showing.
     */
    private Notification posted(int id) {
        for (StatusBarNotification notification : notifications().getActiveNotifications()) {
            if (notification.getId() == id) return notification.getNotification();
        }
        return null;
    }

    /**
     * Launch creates four channels and sets two repeating daily alarms, each first due later than
     * now. It also subscribes to the topic named after the time zone offset and saves
     * topicSubscribedTimestamp. After the topics are cleared, a second launch leaves them empty,
     * so subscription happens only once.
     */
    @Test
    public void setUpCreatesChannelsSchedulesTheDailyAlarmsAndSubscribesOnce() {
        launch();
        List<String> channels = new ArrayList<>();
        for (Object channel : shadowOf(notifications()).getNotificationChannels()) channels.add(((android.app.NotificationChannel) channel).getId());
        Collections.sort(channels);
        assertEquals(List.of("PhoneCleanerChannel147", "PhoneCleanerChannel195", "PhoneCleanerChannel363", "PhoneCleanerChannel735"), channels);

        // Each row is hour, minute and second for the receiver at the same index: the random push
        // at 10:01:10 and the ongoing one at 20:30:18.
        int[][] times = {{10, 1, 10}, {20, 30, 18}};
        Class<?>[] receivers = {NotificationReceiver.class, NotificationOnReceiver.class};
        for (int i = 0; i < 2; i++) {
            ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(receivers[i]);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(times[i][0], at.get(Calendar.HOUR_OF_DAY));
            assertEquals(times[i][1], at.get(Calendar.MINUTE));
            assertEquals(times[i][2], at.get(Calendar.SECOND));
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        }

        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(NotificationUtils.getTZOffset()));
        long subscribed = NotificationUtils.getDefaultSharedPreferences(app()).getLong("topicSubscribedTimestamp", 0);
        assertTrue(subscribed > 0);
        FirebaseMessaging.getInstance().getTopics().clear();
        controller.destroy();
        launch();
        assertTrue(FirebaseMessaging.getInstance().getTopics().isEmpty());
    }

    /**
     * The random push, id 701, is dropped while the app is in front and again while notifications
     * are not granted. Once both conditions hold, it uses the small, big and heads-up layouts and
     * is not ongoing. The ongoing receiver then removes 701 and shows id 716 with
     * FLAG_ONGOING_EVENT.
     */
    @Test
    public void alarmsPostRandomPushesOnlyInTheBackgroundWithPermission() throws Exception {
        launch();
        fire(NotificationReceiver.class);
        assertNull("foreground", posted(701));

        controller.pause();
        fire(NotificationReceiver.class);
        assertNull("no permission", posted(701));

        grantNotifications();
        fire(NotificationReceiver.class);
        Notification push = posted(701);
        assertNotNull(push);
        assertEquals(com.garbevio.moonhallsdk.R.layout.t_push_layout_small, push.contentView.getLayoutId());
        assertEquals(com.garbevio.moonhallsdk.R.layout.t_push_layout_big, push.bigContentView.getLayoutId());
        assertEquals(com.garbevio.moonhallsdk.R.layout.t_push_layout_headsup, push.headsUpContentView.getLayoutId());
        // The title is one of ten, so its index is found first; the button and big text must come
        // from that same index.
        int index = strings("push_title_", 10).indexOf(text(push.contentView, com.garbevio.moonhallsdk.R.id.notifyTitle));
        assertTrue(index >= 0);
        assertEquals(strings("push_button_", 10).get(index), text(push.contentView, com.garbevio.moonhallsdk.R.id.notifyButton));
        assertEquals(strings("push_text_", 10).get(index), text(push.bigContentView, com.garbevio.moonhallsdk.R.id.big_text));
        assertEquals(0, push.flags & Notification.FLAG_ONGOING_EVENT);

        fire(NotificationOnReceiver.class);
        assertNull(posted(701));
        assertTrue((posted(716).flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    /**
     * With no functions done, the service notification shows 20% with the red bar, hides the
     * attention image and labels its button service_notif_lbutton. Power connected posts one push
     * titled rec_powercon_title. A remove and add of one package with EXTRA_REPLACING, an app
     * update, leaves that title in place, while a plain removal shows rec_remove_title.
     */
    @Test
    public void healthServiceShowsTheBandAndItsReceiversPostEventPushes() {
        grantNotifications();
        EventService service = Robolectric.buildService(EventService.class).create().startCommand(0, 1).get();
        Notification health = shadowOf(service).getLastForegroundNotification();
        assertEquals(com.garbevio.moonhallsdk.R.layout.deviceh_notification_s, health.contentView.getLayoutId());
        View view = health.contentView.apply(app(), new FrameLayout(app()));
        assertEquals("20%", ((TextView) view.findViewById(com.garbevio.moonhallsdk.R.id.notif_tv_progress)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(com.garbevio.moonhallsdk.R.id.notif_pb_red).getVisibility());
        assertEquals(View.GONE, view.findViewById(com.garbevio.moonhallsdk.R.id.notif_pb_green).getVisibility());
        assertEquals(View.GONE, view.findViewById(com.garbevio.moonhallsdk.R.id.imageatt).getVisibility());
        assertEquals(app().getString(com.garbevio.moonhallsdk.R.string.service_notif_lbutton),
                ((TextView) view.findViewById(com.garbevio.moonhallsdk.R.id.but)).getText().toString());

        app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(100);
        StatusBarNotification[] active = notifications().getActiveNotifications();
        assertEquals(1, active.length);
        assertEquals(app().getString(com.garbevio.moonhallsdk.R.string.rec_powercon_title),
                text(active[0].getNotification().contentView, com.garbevio.moonhallsdk.R.id.notifyTitle));
        for (String action : new String[]{Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED}) {
            app().sendBroadcast(new Intent(action, android.net.Uri.parse("package:com.example.updated")).putExtra(Intent.EXTRA_REPLACING, true));
        }
        idle(100);
        assertEquals("an app update", app().getString(com.garbevio.moonhallsdk.R.string.rec_powercon_title),
                text(notifications().getActiveNotifications()[0].getNotification().contentView, com.garbevio.moonhallsdk.R.id.notifyTitle));
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.example.gone")));
        idle(100);
        assertEquals(app().getString(com.garbevio.moonhallsdk.R.string.rec_remove_title),
                text(notifications().getActiveNotifications()[0].getNotification().contentView, com.garbevio.moonhallsdk.R.id.notifyTitle));
    }

    /**
     * All four function flags with the orion flow give 100% with the green bar and hide the
     * button.
     */
    @Test
    public void healthServiceBandsFollowCompletedFunctions() {
        Utils.getDefaultSharedPreferences(app()).edit().putBoolean("fclean_completed", true).putBoolean("fcache_completed", true)
                .putBoolean("fprocesses_completed", true).putBoolean("femptyfolders_completed", true).apply();
        Utils.getDefaultSharedPreferences(app()).edit().putString("flow", "orion").apply();
        EventService service = Robolectric.buildService(EventService.class).create().startCommand(0, 1).get();
        View view = shadowOf(service).getLastForegroundNotification().contentView.apply(app(), new FrameLayout(app()));
        assertEquals("100%", ((TextView) view.findViewById(com.garbevio.moonhallsdk.R.id.notif_tv_progress)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(com.garbevio.moonhallsdk.R.id.notif_pb_green).getVisibility());
        assertEquals(View.GONE, view.findViewById(com.garbevio.moonhallsdk.R.id.but).getVisibility());
    }

    /**
     * The app was installed seven hours ago and is unlocked while paused. In the normal flow this
     * posts nothing, while the orion flow posts one hello and saves its time. A second unlock
     * straight after posts nothing because of the cooldown since that hello.
     */
    @Test
    public void unlockPostsTheHelloOnlyInTheHardFlowAfterTheCooldown() {
        grantNotifications();
        launch();
        controller.pause();
        Robolectric.buildService(EventService.class).create();
        Utils.getDefaultSharedPreferences(app()).edit().putLong("installTimestamp", System.currentTimeMillis() - 7 * 3600_000L).apply();
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(4000);
        assertEquals("normal flow", 0, notifications().getActiveNotifications().length);

        controller.destroy();
        Utils.getDefaultSharedPreferences(app()).edit().putString("flow", "orion").apply();
        launch();
        controller.pause();
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(4000);
        assertEquals(1, notifications().getActiveNotifications().length);
        assertTrue(NotificationUtils.getLastHello(app()) > 0);

        notifications().cancelAll();
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(4000);
        assertEquals("cooldown", 0, notifications().getActiveNotifications().length);
    }

    /**
     * Without POST_NOTIFICATIONS a launch starts no service; with it, both launch and
     * ACTION_BOOT_COMPLETED start EventService.
     */
    @Test
    public void launchAndBootStartTheHealthServiceWhenPermitted() {
        launch();
        assertNull(shadowOf(app()).getNextStartedService());
        controller.destroy();
        grantNotifications();
        launch();
        assertEquals(EventService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(100);
        assertEquals(EventService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Past Splash the app asks for POST_NOTIFICATIONS with request code 5315. Clearing started
     * services first lets the denied result show that nothing started, and only the granted result
     * starts EventService.
     */
    @Test
    public void splashAsksForNotificationsAndOnlyAGrantStartsThem() {
        launchPastSplash();
        assertEquals(5315, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).clearStartedServices();
        activity.onRequestPermissionsResult(5315, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app()).getNextStartedService());
        grantNotifications();
        activity.onRequestPermissionsResult(5315, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(EventService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    /**
     * A normal priority message posts one push and starts no service, while a high priority one
     * starts EventService. Its fcm_high_received event is logged after the first message's
     * fcm_received. A new token subscribes to the time zone topic again after the topics were
     * cleared.
     */
    @Test
    public void fcmMessagesPostAPushAndLogByPriority() {
        grantNotifications();
        launch();
        controller.pause();
        shadowOf(app()).clearStartedServices();
        FMService fcm = Robolectric.buildService(FMService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage(RemoteMessage.PRIORITY_NORMAL, Collections.singletonMap("k", "v")));
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals(1, notifications().getActiveNotifications().length);
        fcm.onMessageReceived(new RemoteMessage(RemoteMessage.PRIORITY_HIGH, Collections.emptyMap()));
        assertEquals(EventService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        List<String> events = new ArrayList<>();
        for (Pair<String, Bundle> event : firebaseEvents()) events.add(event.first);
        assertTrue(events.indexOf("fcm_received") < events.indexOf("fcm_high_received"));

        FirebaseMessaging.getInstance().getTopics().clear();
        fcm.onNewToken("token");
        idle(100);
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(NotificationUtils.getTZOffset()));
    }

    /**
     * A tap with the app in front posts nothing after 5 seconds. A tap followed by pause posts
     * nothing after 4 seconds but one push after 5.1, so the push lands about five seconds after
     * the tap, and only in the background.
     */
    @Test
    public void testScreenPostsAPushFiveSecondsAfterATapInTheBackground() {
        grantNotifications();
        launch();
        NavigationController.getInstance().goForward(TestFragment.class, null);
        idle(100);
        click(R.id.test_button);
        idle(5000);
        assertEquals("foreground", 0, notifications().getActiveNotifications().length);
        view(R.id.test_button).performClick();
        controller.pause();
        idle(4000);
        assertEquals(0, notifications().getActiveNotifications().length);
        idle(1100);
        assertEquals(1, notifications().getActiveNotifications().length);
    }
}
