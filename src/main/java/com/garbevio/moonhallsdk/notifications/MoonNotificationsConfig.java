/*
 * Holds the immutable settings that MoonNotifications reads after init: the activity that
 * notification taps open, the helper that supplies service progress, the channel name and
 * description, and the four channel ids. It also holds shared constants for notification ids, the
 * permission request code, alarm request codes and the hello cooldown.
 */
package com.garbevio.moonhallsdk.notifications;

public class MoonNotificationsConfig {

    /**
     * Fixed id for the ongoing service notification; reusing it makes each update replace the one
     * before.
     */
    public static final int SERVICE_NOTIFICATION_ID = 5214;
    public static final int REQUEST_PERMISSIONS_NOTIFICATIONS = 5315;
    /**
     * Alarm request codes; each scheduled alarm needs a distinct value or one would replace the
     * other.
     */
    public static final int PUSH_REQUEST_CODE1 = 701;
    public static final int PUSH_REQUEST_CODE16 = 716;
    /**
     * 6 × 60 × 60 × 1000 = 21,600,000 ms, used by NotificationUtils.isReadyToShowHello.
     */
    public static final long HELLO_COOLDOWN = 6 * 60 * 60 * 1000L;//6 hours

    private final Class<?> mainActivityClass;
    private final MoonHelper moonHelper;
    private final String appName;
    private final String channelDescription;
    private final String channelId;
    private final String channelIdEvents;
    private final String channelIdFirebase;
    private final String channelIdService;

    /**
     * The parameters take channelIdEvents before channelId, which is not the order of the fields,
     * so callers must follow the parameter order.
     */
    public MoonNotificationsConfig(Class<?> mainActivityClass, String appName, String channelDescription, String channelIdEvents, String channelId, String channelIdFirebase, String channelIdService, MoonHelper moonHelper) {
        this.mainActivityClass = mainActivityClass;
        this.moonHelper = moonHelper;
        this.appName = appName;
        this.channelDescription = channelDescription;
        this.channelId = channelId;
        this.channelIdEvents = channelIdEvents;
        this.channelIdFirebase = channelIdFirebase;
        this.channelIdService = channelIdService;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getChannelIdEvents() {
        return channelIdEvents;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelIdFirebase() {
        return channelIdFirebase;
    }

    public String getChannelIdService() {
        return channelIdService;
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    public MoonHelper getMoonHelper() {
        return moonHelper;
    }
}
