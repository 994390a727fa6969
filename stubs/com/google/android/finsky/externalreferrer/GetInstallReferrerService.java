// Stand-in for Play Store's install referrer service (the host's part of the installreferrer
// library): answers the referrer that the "playstore.referrer" setting gives. The start command
// and the tests install it as com.android.vending's service when that setting is present.
package com.google.android.finsky.externalreferrer;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class GetInstallReferrerService extends Service {
    public static final String REFERRER_SETTING = "playstore.referrer";

    private final IBinder binder = new IGetInstallReferrerService.Stub() {
        @Override
        public Bundle c(Bundle request) {
            long now = System.currentTimeMillis() / 1000;
            Bundle answer = new Bundle();
            answer.putString("install_referrer", System.getProperty(REFERRER_SETTING));
            answer.putLong("referrer_click_timestamp_seconds", now);
            answer.putLong("install_begin_timestamp_seconds", now);
            answer.putBoolean("google_play_instant", false);
            return answer;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
