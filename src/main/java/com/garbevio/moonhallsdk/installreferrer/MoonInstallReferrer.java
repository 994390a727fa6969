/*
 * Reads the Google Play install referrer to choose an app flow, stores the flow in default
 * SharedPreferences and reports it through MoonAnalytics. run(Context, config) must be called
 * first, because it sets the static client, preferences and config that the other methods read. It
 * then either reuses a stored flow or connects to the referrer service. On connection it sends
 * referrer and install postbacks on background threads, saves any click id, and saves the flow.
 * Failures are counted per session and across launches, so after repeated errors the app falls
 * back to the normal flow.
 */
package com.garbevio.moonhallsdk.installreferrer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.garbevio.moonhallsdk.Utils;
import com.garbevio.moonhallsdk.analytics.MoonAnalytics;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MoonInstallReferrer {
    private static final String TAG = "MoonInstallReferrer";
    private static InstallReferrerClient installReferrerClient;
    private static SharedPreferences sharedPreferences;
    private static InstallReferrerConfig installReferrerConfig;
    /**
     * Connection failures in the current session; reset in run and compared against
     * MAX_ERRORS_COUNT before each reconnect.
     */
    private static int serviceConnectionErrorCount;
    /**
     * Shared limit for reconnects within a session and for failed launches stored under
     * installReferrerErrorCount.
     */
    private static final int MAX_ERRORS_COUNT = 3;
    /**
     * When true, appFlow holds the flow and getAppFlow skips storage.
     */
    private static boolean flowExist = false;
    private static String appFlow;
    private static final String NORMAL_FLOW = "normal";

    public static void run(Context context, InstallReferrerConfig installReferrerConfig) {
        MoonInstallReferrer.installReferrerConfig = installReferrerConfig;
        installReferrerClient = InstallReferrerClient.newBuilder(context).build();
        sharedPreferences = Utils.getDefaultSharedPreferences(context);
        // Runs on every launch, even when a flow is already stored, so an install postback that
        // failed earlier is retried.
        checkInstallFired();
        serviceConnectionErrorCount = 0;
        if (getFlowFromStorage(context) == null) {
            // After three launches that ended in a counted error, the referrer is no longer
            // queried and the normal flow is stored for good.
            if (getErrorCount() < MAX_ERRORS_COUNT) {
                run();
            } else {
                saveFlow(NORMAL_FLOW);
            }
        } else {
            appFlow = getFlowFromStorage(context);
            flowExist = true;
            // The stored flow is still pushed to analytics on each launch.
            MoonAnalytics.pushEventAppFlow(appFlow);
        }
    }

    private static void run() {
        Log.wtf(TAG, "Start work with InstallReferrer lib");
        installReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Response codes other than the three handled here go straight to the test
                // override and endConnection without saving anything.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established
                        Log.wtf(TAG, "OK");
                        String rawReferrerString;
                        try {
                            ReferrerDetails response = installReferrerClient.getInstallReferrer();
                            rawReferrerString = response.getInstallReferrer();
                            Log.wtf(TAG, rawReferrerString);
                            fireRef(rawReferrerString);

                            // The referrer is a bare query string, so a placeholder host is
                            // prefixed to let Uri parse it. For example, utm_medium=abc&gclid=1
                            // yields fclid abc and gclid 1.
                            Uri uri = Uri.parse("http://domain.com/?" + rawReferrerString);
                            String fclid = uri.getQueryParameter("utm_medium");
                            String gclid = uri.getQueryParameter("gclid");
                            String flow = uri.getQueryParameter(installReferrerConfig.getFLOW_PARAM());
                            // Any gclid forces the HFLOW value, overriding the flow parameter.
                            if (gclid != null) flow = installReferrerConfig.getHFLOW();
                            // A non-organic utm_medium is treated as a click id. It is persisted
                            // before the postback, so checkInstallFired can resend it if the
                            // postback fails.
                            if (fclid != null && !fclid.equals("organic")) {
                                saveClickId(fclid);
                                fireInstall(fclid);
                            } else {
                                // Without a click id there is nothing to send, so the install is
                                // marked fired and checkInstallFired stops looking for one.
                                saveInstallFired();
                            }
                            // A missing flow parameter arrives as null, which saveFlow turns into
                            // the normal flow.
                            saveFlow(flow);
                        } catch (RemoteException e) {
                            Log.wtf(TAG, e.getMessage());
                            // Api is not available or connection is NOT established
                            serviceConnectionError();
                            // A reconnect that serviceConnectionError started ends its own
                            // connection, so this one must not end it.
                            if (serviceConnectionErrorCount < MAX_ERRORS_COUNT) return;
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API is not supported by Play Store
                        Log.wtf(TAG, "FEATURE_NOT_SUPPORTED");
                        // Only the stored launch counter grows here. No flow is saved, so the next
                        // launch tries again until the counter reaches MAX_ERRORS_COUNT.
                        installReferrerError();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established
                        Log.wtf(TAG, "SERVICE_UNAVAILABLE");
                        installReferrerError();
                        break;
                }
                // Applied after every response code, errors included, and overrides any flow saved
                // above. After a reconnect it is applied by the reconnect's own callback.
                if (installReferrerConfig.isTEST_F()) {
                    saveFlow(installReferrerConfig.getHFLOW());
                }
                installReferrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // Disconnects share the session counter with RemoteException failures, so together
                // they allow at most two reconnects before the third failure is recorded.
                serviceConnectionError();
            }
        });
    }

    private static int getErrorCount() {
        return sharedPreferences.getInt("installReferrerErrorCount", 0);
    }

    private static void serviceConnectionError() {
        serviceConnectionErrorCount++;
        if (serviceConnectionErrorCount < MAX_ERRORS_COUNT) {
            run();
        } else {
            // The third failure in a session adds one to the stored launch counter instead of
            // reconnecting.
            installReferrerError();
        }
    }

    private static void installReferrerError() {
        Editor editor = sharedPreferences.edit();
        // Kept across launches so run(Context, ...) can stop querying the referrer after repeated
        // failing launches.
        editor.putInt("installReferrerErrorCount", getErrorCount() + 1);
        editor.apply();
    }

    private static void checkInstallFired() {
        Log.e(TAG, "Check install fired");
        boolean installFired = sharedPreferences.getBoolean("installFired", false);
        if (!installFired) {
            Log.e(TAG, "install not fired");
            // A click id is stored only by the OK branch of run. Only a successful fireInstall, or
            // a referrer without a click id, marks the install fired.
            String clickId = sharedPreferences.getString("clickId", null);
            if (clickId != null) {
                fireInstall(clickId);
            }
        }

    }

    private static void saveInstallFired() {
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("installFired", true);
        editor.apply();
    }

    private static void saveClickId(String clickId) {
        Editor editor = sharedPreferences.edit();
        editor.putString("clickId", clickId);
        editor.apply();
    }

    private static void fireInstall(String clickId) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                // The click id is appended directly to the configured install URL.
                Log.wtf(TAG, "clickID = " + clickId + "response = " + Utils.getData(installReferrerConfig.getFIRE_INSTALL_URL() + clickId));
                // Reached only when getData doesn't throw, so a failed postback leaves
                // installFired false and the next launch retries it.
                saveInstallFired();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        // The worker thread ends once the postback is done.
        executor.shutdown();
    }

    private static void fireRef(String rawReferrerString) {
        // Unlike the install postback, this one is sent once and has no stored retry.
        if (rawReferrerString == null) return;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                Log.wtf(TAG, "ref = " + rawReferrerString + "response = " + Utils.getData(installReferrerConfig.getFIRE_REFERRER_URL() + rawReferrerString));
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        // The worker thread ends once the postback is done.
        executor.shutdown();
    }

    private static void saveFlow(String flow) {
        // Passing null works because run has already set sharedPreferences before any save.
        String savedFlow = getFlowFromStorage(null);
        // Once HFLOW is stored, it is kept, so later calls can't replace it with another flow.
        if (savedFlow != null && savedFlow.equals(installReferrerConfig.getHFLOW())) {
            return;
        }
        if (flow == null) flow = NORMAL_FLOW;
        appFlow = flow;
        flowExist = true;
        MoonAnalytics.pushEventAppFlow(appFlow);
        Editor editor = sharedPreferences.edit();
        editor.putString("flow", appFlow);
        // apply writes asynchronously, while the static fields already hold the new flow for this
        // process.
        editor.apply();
        Log.wtf("MoonInstallReferrer.saveFlow", "Flow to save = " + appFlow);
    }

    private static String getFlowFromStorage(Context context) {
        // Before run has set the preferences, a null context gives null, which callers read as no
        // stored flow.
        if (sharedPreferences == null && context == null) return null;
        SharedPreferences sp = sharedPreferences == null ? Utils.getDefaultSharedPreferences(context) : sharedPreferences;
        return sp.getString("flow", null);
    }

    private static String loadFlow(Context context) {
        String flowFromStorage = getFlowFromStorage(context);
        if (flowFromStorage != null) {
            Log.wtf("MoonInstallReferrer.loadFlow", "Flow loaded from storage = " + flowFromStorage);
            appFlow = flowFromStorage;
            flowExist = true;
            return flowFromStorage;
        }
        Log.wtf("MoonInstallReferrer.loadFlow", "Flow not found in storage");
        // The normal default is not cached, so later calls keep checking storage until a flow is
        // saved.
        return NORMAL_FLOW;
    }

    public static boolean isFlowHard(Context context) {
        // Returns false until run has supplied a config.
        if (installReferrerConfig == null) return false;
        String flow = getAppFlow(context);
        return flow.equals(installReferrerConfig.getHFLOW());
    }

    public static String getAppFlow(Context context) {
        if (flowExist)
            return appFlow;
        else {
            return loadFlow(context);
        }
    }
}
