/*
 * Asks for all-files access, then opens the screen chosen by a request code once access is
 * confirmed on return.
 */
package com.dranenor.phone.cleaner.permissions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.functions.clean.Clean;
import com.dranenor.phone.cleaner.functions.messengers.Messengers;
import com.dranenor.phone.cleaner.utils.Utils;

public class RequestPermissions extends EasyFragment {

    /**
     * 3183 leads to Clean and 8651 to Messengers; any other value leads nowhere.
     */
    int requestCode;
    boolean requestingPermissions = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_permissions, container, false);

        Utils.setStatusBarColor(this, R.color.blue);

        // Without arguments the code defaults to 3183; a bundle that lacks the key gives getInt's
        // default of 0.
        requestCode = getArguments() != null ? getArguments().getInt("requestCode") : 3183;

        view.findViewById(R.id.btn_grand_permission).setOnClickListener(view1 -> {
            requestingPermissions = true;
            Utils.requestAllFilesPermissions(getActivity(), requestCode);
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume that follows a button press checks access. The flag is cleared first so
        // later resumes do not navigate again, and if access is still missing the screen stays.
        if (requestingPermissions) {
            requestingPermissions = false;
            if (Utils.checkPermissionForFilesAccess(getContext())) {
                if (requestCode == 3183) {
                    goForward(Clean.class, false);
                }
                if (requestCode == 8651) {
                    goForward(Messengers.class, false);
                }
            }
        }
    }
}
