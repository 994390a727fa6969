// Stand-in for the SafeDK ad-review agent's hook into Application.onCreate: nothing to set up.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
