// Stand-in for AppMetrica analytics (no server): keeps each reported event and ad revenue.
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reports made after activate are stored, never sent; earlier ones are dropped, and
 * enableActivityAutoTracking does nothing.
 */
public class AppMetrica {
    private static AppMetricaConfig config;
    private static final List<Pair<String, Map<String, Object>>> events = new ArrayList<>();
    private static final List<AdRevenue> adRevenues = new ArrayList<>();

    public static void activate(Context context, AppMetricaConfig appMetricaConfig) {
        config = appMetricaConfig;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String name, Map<String, Object> attributes) {
        if (config != null) events.add(new Pair<>(name, attributes));
    }

    public static void reportAdRevenue(AdRevenue adRevenue) {
        if (config != null) adRevenues.add(adRevenue);
    }

    public static List<Pair<String, Map<String, Object>>> getEvents() {
        return events;
    }

    public static List<AdRevenue> getAdRevenues() {
        return adRevenues;
    }
}
