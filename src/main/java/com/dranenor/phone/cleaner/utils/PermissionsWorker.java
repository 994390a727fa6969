/*
 * Reads the name of the fragment now shown. Only for Clean or Messengers does it pick that
 * screen's request code. If files access is missing, it opens RequestPermissions with the code
 * under "requestCode". Any other screen, or access already given, leaves navigation unchanged.
 */
package com.dranenor.phone.cleaner.utils;

import android.app.Activity;
import android.os.Bundle;

import com.dranenor.phone.cleaner.functions.clean.Clean;
import com.dranenor.phone.cleaner.functions.messengers.Messengers;
import com.dranenor.phone.cleaner.permissions.RequestPermissions;
import com.garbevio.moonhallsdk.navigationcontroller.NavigationController;

/**
 * Sends the screens that need files access to RequestPermissions while access is missing.
 */
public class PermissionsWorker {

    public static void checkAsksPermissionAndGo(Activity activity) {
        String screen = NavigationController.getInstance().getCurrentFragmentName();
        int requestCode;
        // The check compares simple class names, so it matches the class name of the current
        // fragment, not its instance.
        if (screen.equals(Clean.class.getSimpleName())) {
            requestCode = 3183;
        } else if (screen.equals(Messengers.class.getSimpleName())) {
            requestCode = 8651;
        } else {
            return;
        }
        if (!Utils.checkPermissionForFilesAccess(activity)) {
            Bundle args = new Bundle();
            args.putInt("requestCode", requestCode);
            NavigationController.getInstance().goForward(RequestPermissions.class, args);
        }
    }
}
