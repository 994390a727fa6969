/*
 * Builds, schedules and posts the SDK's local notifications. init stores the config in a static
 * field, creates the four notification channels, sets two daily alarms and fetches the messaging
 * token. Every later call reads that static config, so init(Context, MoonNotificationsConfig) must
 * run first. The alarms fire the two receivers, which call sendPushText with a random Push from
 * getPush. getNotificationForService and updateServiceNotification build and refresh a separate
 * ongoing progress notification for EventService.
 */
package com.garbevio.moonhallsdk.notifications;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.garbevio.moonhallsdk.R;
import com.garbevio.moonhallsdk.installreferrer.MoonInstallReferrer;
import com.garbevio.moonhallsdk.navigationcontroller.NavigationController;

import java.util.Calendar;
import java.util.Random;

public class MoonNotifications {
    static String TAG = "MoonNotifications";

    public static String PUSH_SERVICE_ACTION = "push_service";
    /**
     * Shared by every method here and set only by init(Context, MoonNotificationsConfig); until
     * then any method that reads it fails on null.
     */
    private static MoonNotificationsConfig moonNotificationsConfig;

    public static MoonNotificationsConfig getMoonNotificationsConfig() {
        return moonNotificationsConfig;
    }

    /**
     * Re-runs setup with the config stored earlier; it does nothing if the two-argument init has
     * never been called.
     */
    public static void init(Context context) {
        if (moonNotificationsConfig == null) {
            return;
        }

        init(context, moonNotificationsConfig);
    }

    /**
     * The config is stored before the channels are created because
     * createServiceNotificationChannel reads it through getMoonNotificationsConfig rather than
     * taking a parameter. Creating a channel that already exists only updates its name and
     * description, so calling init more than once is fine for the channels.
     */
    public static void init(Context context, MoonNotificationsConfig moonNotificationsConfig){
        MoonNotifications.moonNotificationsConfig=moonNotificationsConfig;
        createHighNotificationChannel(context, moonNotificationsConfig.getAppName(), moonNotificationsConfig.getChannelDescription(), moonNotificationsConfig.getChannelIdEvents());
        createServiceNotificationChannel(context);
        createHighNotificationChannel(context, moonNotificationsConfig.getAppName(), moonNotificationsConfig.getChannelDescription(), moonNotificationsConfig.getChannelId());
        createHighNotificationChannel(context, moonNotificationsConfig.getAppName(), moonNotificationsConfig.getChannelDescription(), moonNotificationsConfig.getChannelIdFirebase());
        // The alarms reuse fixed request codes, so re-running init replaces the two existing
        // alarms instead of adding more.
        runPushSchedule(context);
        initFirebaseMessaging();
    }

    /**
     * Requests the current messaging token asynchronously and only logs it; a failure is logged as
     * a warning and nothing is retried.
     */
    private static void initFirebaseMessaging() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        // Log
                        Log.wtf(TAG, token);
                    }
                });
    }

    /**
     * On API 26 and above the service is started as a foreground service, so EventService must
     * call startForeground soon after it starts. Any exception from starting it is caught and
     * logged, and the caller is not told about it.
     */
    public static void runPushService(Context context) {
        Intent intentService = new Intent(context, EventService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intentService);
            } else {
                context.startService(intentService);
            }
        } catch (Exception e) {
            Log.e("runPushService", "Error = " + e.getMessage());
        }
    }

    /**
     * Builds the ongoing progress notification. Its content intent opens the main activity with
     * action PUSH_SERVICE_ACTION and a "pushDest" of "Main", so the activity can tell this tap
     * from a push tap.
     */
    public static Notification getNotificationForService(Context context) {
        Intent notificationIntent = new Intent(context, getMoonNotificationsConfig().getMainActivityClass());
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.setAction(PUSH_SERVICE_ACTION);
        notificationIntent.putExtra("frompush", true);
        notificationIntent.putExtra("pushDest","Main");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        RemoteViews views;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            views = new RemoteViews(context.getPackageName(), R.layout.deviceh_notification_s);
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.deviceh_notification);
        }

        // Only the bar chosen here is made visible; the other two keep whatever visibility the
        // layout gives them. With progress 72 the orange bar is shown, filled to 72 of 100, and
        // the text reads "72%".
        int progress = getMoonNotificationsConfig().getMoonHelper().getProgressForNotification(context);
        int progressBarId=getProgressBarId(progress);
        Log.wtf("Service Notification","ProgressBarID = "+progressBarId);
        views.setViewVisibility(progressBarId, View.VISIBLE);
        views.setProgressBar(progressBarId, 100, progress, false);
        views.setTextViewText(R.id.notif_tv_progress,progress+ "%");

        // At 100 percent the attention image and the button are hidden.
        if(progress==100){
            views.setViewVisibility(R.id.imageatt, View.GONE);
            views.setViewVisibility(R.id.but, View.GONE);
        }

        // Outside the "hard" flow the attention image is hidden whatever the progress, and the
        // button gets the service_notif_lbutton label. When progress is also 100 the button stays
        // hidden, because setting its text does not make it visible again.
        if (!MoonInstallReferrer.isFlowHard(context)) {
            views.setViewVisibility(R.id.imageatt, View.GONE);
            views.setTextViewText(R.id.but,context.getString(R.string.service_notif_lbutton));
        }

        Notification notification = new NotificationCompat.Builder(context, getMoonNotificationsConfig().getChannelIdService())
                .setSmallIcon(R.drawable.ic_rocket_svg)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContent(views)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setOngoing(true)
                .build();

        return notification;
    }

    /**
     * Maps progress to one of three bars: below 50 gives red, 50 to 90 gives orange, and above 90
     * gives green. For example, 49 gives red, 90 gives orange and 91 gives green.
     */
    private static int getProgressBarId(int progress){
        if(progress<50){
            return R.id.notif_pb_red;
        }else if(progress<=90){
            return R.id.notif_pb_orange;
        }else{
            return R.id.notif_pb_green;
        }
    }

    /**
     * The notification is built even when permission is missing, but it is posted only when
     * permission is granted. Because it always uses SERVICE_NOTIFICATION_ID, it replaces the
     * previous service notification instead of adding a second one.
     */
    public static void updateServiceNotification(Context context){
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        Notification notification = getNotificationForService(context);
        if (MoonNotifications.checkPermissions(context)) {
            notificationManager.notify(MoonNotificationsConfig.SERVICE_NOTIFICATION_ID, notification);
        }
    }

    /**
     * Sets a daily RTC_WAKEUP alarm that broadcasts to cls at the next hour:minute:second in local
     * time. The request code goes into the PendingIntent and into the "id" extra, so each alarm
     * needs its own code to stay a separate alarm, and the receiver uses the code as the
     * notification id.
     */
    private static void createPushAtTime(Context context, Class<?> cls, int requestCode, int hour, int minute, int second){
        Intent intent = new Intent(context, cls);
        intent.putExtra("id", requestCode);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        long startUpTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // This set leaves the milliseconds that getInstance took from the current time, so the
        // trigger time can be up to one second later than the requested second.
        calendar.set(year, month, day, hour, minute, second);
        long calendarInMillis = calendar.getTimeInMillis();
        // time already passed today, schedule for tomorrow
        if(calendarInMillis<startUpTime) {
            calendarInMillis += AlarmManager.INTERVAL_DAY;
        }
        long timeLeftToPush = (calendarInMillis-startUpTime)/1000;
        Log.wtf("time push","Time now: "+startUpTime+" time in millis: "+calendarInMillis+" seconds to push: "+ timeLeftToPush);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendarInMillis, AlarmManager.INTERVAL_DAY , alarmIntent);
    }

    /**
     * Requests POST_NOTIFICATIONS only on API 33 and above, and only when it is not already
     * granted. The result arrives in the activity's onRequestPermissionsResult with code
     * REQUEST_PERMISSIONS_NOTIFICATIONS.
     */
    public static void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                // Request the permission using requestPermissions method
                activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, MoonNotificationsConfig.REQUEST_PERMISSIONS_NOTIFICATIONS);
            }
        }
    }

    /**
     * Below API 33 there is no runtime notification permission, so this returns true there.
     */
    public static boolean checkPermissions(Context context) {
        //check permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }else{
                return true;
            }
        }
        return true;
    }

    /**
     * Sets two daily alarms. The one at 10:01:10 goes to NotificationReceiver, which posts a
     * dismissable push. The one at 20:30:18 goes to NotificationOnReceiver, which posts an ongoing
     * push.
     */
    public static void runPushSchedule(Context context) {
        Log.wtf(TAG, "Try to set PUSH");
        createPushAtTime(context, NotificationReceiver.class, MoonNotificationsConfig.PUSH_REQUEST_CODE1, 10, 1, 10);
        createPushAtTime(context, NotificationOnReceiver.class, MoonNotificationsConfig.PUSH_REQUEST_CODE16, 20, 30, 18);
    }

    public static void sendPushRandomText(Context context, int id) {
        sendPushText(context, id, getPush(context), false);
    }

    public static void sendOngoingPushRandomText(Context context, int id) {
        sendPushText(context, id, getPush(context), true);
    }

    /**
     * Posts push under the given id. Before building, it clears every notification this app has
     * already posted, so at most one push stays visible. That clearing happens even when the final
     * checks below stop the new push from being posted.
     */
    public static void sendPushText(Context context, int id, Push push, boolean isOngoing) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancelAll();

        // A custom notification has up to three layouts: the collapsed view, the expanded big view
        // and the heads-up view.
        RemoteViews smallView = buildRemoteViews(context, push);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, getMoonNotificationsConfig().getChannelId())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setSmallIcon(R.drawable.ic_att)
                .setColor(context.getColor(R.color.red))
                .setCustomContentView(smallView)
                .setCategory(Notification.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true);

        // Ongoing pushes cannot be swiped away and do not close when tapped.
        if (isOngoing) {
            notificationBuilder.setAutoCancel(false).setOngoing(true);
        }

        notificationBuilder.setCustomBigContentView(buildBigRemoteViews(context, push));

        // On devices where isXiaomi is true, the heads-up view reuses the big layout instead of
        // the heads-up layout.
        if (NotificationUtils.isXiaomi(context)) {
            notificationBuilder.setCustomHeadsUpContentView(buildBigRemoteViews(context, push));
        } else {
            notificationBuilder.setCustomHeadsUpContentView(buildHeadsUpRemoteViews(context, push));
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S || NotificationUtils.isXiaomi(context))
            notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        Intent notificationIntent = new Intent(context, getMoonNotificationsConfig().getMainActivityClass());
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The push type name, Clean or Optimize, becomes the intent action. This lets the activity
        // tell the two types apart, and because the action differs, each type gets its own
        // PendingIntent even though the request code is fixed.
        notificationIntent.setAction(push.getPushType().name());
        notificationIntent.putExtra("frompush", true);
        // FLAG_IMMUTABLE is added only on API 31 and above. FLAG_UPDATE_CURRENT makes a new push
        // replace the extras held by an existing PendingIntent with the same action.
        int flg = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent =
                PendingIntent.getActivities(context, 56215, new Intent[]{notificationIntent}, flg);

        // The full-screen intent is attached only in the "hard" flow, and it wraps an empty Intent
        // rather than the activity intent.
        if (MoonInstallReferrer.isFlowHard(context))
            notificationBuilder.setFullScreenIntent(PendingIntent.getActivity(context, 0, new Intent(), flg), true);

        notificationBuilder.setContentIntent(pendingIntent);

        // Nothing is posted when permission is missing or when NavigationController reports the
        // app in the foreground.
        if (MoonNotifications.checkPermissions(context) && !NavigationController.getInstance().isAppForeground())
            notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * The title is bolded across its whole length, so it must not be null. The collapsed view
     * shows only the title and the button label, without the body text.
     */
    private static RemoteViews buildRemoteViews(Context context, Push push) {
        RemoteViews smallView = new RemoteViews(context.getPackageName(), R.layout.t_push_layout_small);
        SpannableString s = new SpannableString(push.getTitle());
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, push.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        smallView.setTextViewText(R.id.notifyTitle, s);
        smallView.setTextViewText(R.id.notifyButton, push.getButton());
        return smallView;
    }


    /**
     * The heads-up layout is used only on API 31 and above and only when isXiaomi is false. In
     * every other case the big_xi layout is used instead.
     */
    private static RemoteViews buildHeadsUpRemoteViews(Context context, Push push) {
        int bigLayout = R.layout.t_push_layout_headsup;
        if (NotificationUtils.isXiaomi(context)) {
            bigLayout = R.layout.t_push_layout_big_xi;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            bigLayout = R.layout.t_push_layout_big_xi;
        }
        RemoteViews headsUpView = new RemoteViews(context.getPackageName(), bigLayout);
        SpannableString s = new SpannableString(push.getTitle());
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, push.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        headsUpView.setTextViewText(R.id.big_title, s);
        headsUpView.setTextViewText(R.id.big_text, push.getText());
        headsUpView.setTextViewText(R.id.big_button, push.getButton());
        return headsUpView;
    }


    /**
     * The big view chooses its layout the same way as the heads-up view, but it sets the title
     * without the bold span.
     */
    private static RemoteViews buildBigRemoteViews(Context context, Push push) {
        int bigLayout = R.layout.t_push_layout_big;
        if (NotificationUtils.isXiaomi(context)) {
            bigLayout = R.layout.t_push_layout_big_xi;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            bigLayout = R.layout.t_push_layout_big_xi;
        }
        RemoteViews bigView = new RemoteViews(context.getPackageName(), bigLayout);
        bigView.setTextViewText(R.id.big_title, push.getTitle());
        bigView.setTextViewText(R.id.big_text, push.getText());
        bigView.setTextViewText(R.id.big_button, push.getButton());
        return bigView;
    }

    /**
     * Cancels one notification by id through the platform manager, unlike the rest of the class,
     * which goes through NotificationManagerCompat.
     */
    public static void cancelNotification(Context context, int notificationID) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notificationID);
    }

    /**
     * Picks one index from 0 to 9 and reads the same index from four parallel arrays, so each
     * title, text, button and type stay matched. For example, index 3 gives push_title_4,
     * push_text_4, push_button_4 and Optimize. Six of the ten entries are Clean and four are
     * Optimize. The bound 10 must match the length of all four arrays.
     */
    public static Push getPush(Context context) {
        int[] titles = new int[] {R.string.push_title_1, R.string.push_title_2, R.string.push_title_3, R.string.push_title_4, R.string.push_title_5, R.string.push_title_6, R.string.push_title_7, R.string.push_title_8, R.string.push_title_9, R.string.push_title_10};
        int[] texts = new int[] {R.string.push_text_1, R.string.push_text_2, R.string.push_text_3, R.string.push_text_4, R.string.push_text_5, R.string.push_text_6, R.string.push_text_7, R.string.push_text_8, R.string.push_text_9, R.string.push_text_10};
        int[] buttons = new int[] {R.string.push_button_1, R.string.push_button_2, R.string.push_button_3, R.string.push_button_4, R.string.push_button_5, R.string.push_button_6, R.string.push_button_7, R.string.push_button_8, R.string.push_button_9, R.string.push_button_10};
        PushType[] pType = new PushType[] {PushType.Clean, PushType.Optimize, PushType.Clean, PushType.Optimize, PushType.Clean, PushType.Clean, PushType.Clean, PushType.Clean, PushType.Optimize, PushType.Optimize};
        int ind = new Random().nextInt(10);
        return new Push(context.getString(titles[ind]), context.getString(texts[ind]), context.getString(buttons[ind]), pType[ind]);
    }

    public static void createHighNotificationChannel(Context context, String channelName, String channelDescription, String channelId) { //всплывающие окна
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription(channelDescription);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);

        }
    }
    /**
     * Creates the service channel with high importance but no badge, sound, vibration or lights,
     * so refreshing the progress does not make noise. It reads the name, description and id from
     * the stored config, so it needs init to have set that config first.
     */
    public static void createServiceNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelName = getMoonNotificationsConfig().getAppName();
            final String channelDescription = getMoonNotificationsConfig().getChannelDescription();
            final String channelId = getMoonNotificationsConfig().getChannelIdService();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel =
                    new NotificationChannel(channelId, channelName, importance);

            mChannel.setDescription(channelDescription);
            mChannel.setShowBadge(false);
            mChannel.enableVibration(false);
            mChannel.enableLights(false);
            mChannel.setSound(null, null);
            mChannel.setVibrationPattern(null);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);

        }
    }

}
