/*
 * Scans external storage for empty folders and shows the result before anything is deleted. The
 * scan runs synchronously inside onCreateView and fills the shared Utils.emptyFolders list. If the
 * list is empty, the screen says nothing was found and its button goes back. Otherwise it shows
 * the count, and its button opens EmptyFoldersSplash.
 */
package com.dranenor.phone.cleaner.functions.emptyfolders;

import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.utils.Utils;

import java.io.File;

public class EmptyFoldersStart extends EasyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_emptyfolders_start, container,
                false);

        // Skipped on recreation, so a restored view keeps its layout defaults and has no button
        // listener.
        if (savedInstanceState != null) return view;

        Utils.setStatusBarColor(this, R.color.blue);
        Utils.setNavigationBarColor(this, R.color.light_white);

        File mainStorage = Environment.getExternalStorageDirectory();
        // This fills Utils.emptyFolders afresh. The splash screen reads the same list, so the scan
        // must finish before that screen is opened.
        Utils.emptyFolders.clear();
        Utils.searchEmptyFoldersInPath(mainStorage);

        // Nothing found: swap the title, hide the detail text, and relabel the button so it goes
        // back.
        if (Utils.emptyFolders.size() == 0) {
            TextView tvTitle = view.findViewById(R.id.sfunc_analyze_done_text_2);
            tvTitle.setText(R.string.emptyfolders_not_found);

            TextView tvText = view.findViewById(R.id.sfunc_analyze_done_text_3);
            tvText.setVisibility(View.GONE);

            AppCompatButton btn = view.findViewById(R.id.btn_continue);
            btn.setText(R.string.emptyfolders_button);
            btn.setOnClickListener(v -> backPressed());
        } else {
            TextView tvText = view.findViewById(R.id.sfunc_analyze_done_text_3);
            // The count is wrapped in bold tags before formatting, so with 7 folders the string's
            // placeholder receives <b>7</b> and renders in bold.
            tvText.setText(Html.fromHtml(getString(R.string.sfunc_emptyfolders_start_text_2, "<b>" +  Utils.emptyFolders.size() + "</b>"), Html.FROM_HTML_MODE_COMPACT));

            view.findViewById(R.id.btn_continue).setOnClickListener(v -> goForward(EmptyFoldersSplash.class, false));
        }

        return view;
    }
}
