// Stand-in for Firebase Cloud Messaging: one received message, its priority and data.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final int priority;
    private final Map<String, String> data;

    /**
     * Takes priority and data directly, where the real constructor takes a Bundle.
     */
    public RemoteMessage(int priority, Map<String, String> data) {
        this.priority = priority;
        this.data = data;
    }

    public int getPriority() {
        return priority;
    }

    public Map<String, String> getData() {
        return data;
    }
}
