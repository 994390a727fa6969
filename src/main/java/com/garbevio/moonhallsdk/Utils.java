/*
 * Keeps a first-seen timestamp in the app's private preferences and fetches a URL's body as text
 * over HTTP with OkHttp. getInstallTimestamp records the current time on its first call, and later
 * calls return that stored value.
 */
package com.garbevio.moonhallsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Utils {
    /**
     * Both timestamp methods read and write through this file, named after the package plus
     * "_preferences".
     */
    public static SharedPreferences getDefaultSharedPreferences(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }


    private static void saveInstallTimestamp(Context ctx) {
        if (ctx != null) {
            SharedPreferences.Editor editor = getDefaultSharedPreferences(ctx).edit();
            editor.putLong("installTimestamp", System.currentTimeMillis());
            editor.apply();
        }
    }

    public static long getInstallTimestamp(Context ctx) {
        if (ctx != null) {
            long timestamp = getDefaultSharedPreferences(ctx).getLong("installTimestamp", 0);
            // Zero means nothing is stored yet, so the time is saved and returned; the two clock
            // reads can differ slightly.
            if (timestamp == 0) {
                saveInstallTimestamp(ctx);
                return System.currentTimeMillis();
            } else {
                return timestamp;
            }
        } else {
            // A null context yields 0, the same value used for "unset".
            return 0;
        }
    }


    public static  String getData(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient();

        // Try-with-resources closes the response on every path. A failed request throws
        // IOException, so callers can tell it was not sent.
        try (Response response = client.newCall(request).execute()) {
            if (response.body() == null) {
                return null;
            } else {
                return response.body().string();
            }
        } catch (RuntimeException e) {
            return null;
        }
    }
}
