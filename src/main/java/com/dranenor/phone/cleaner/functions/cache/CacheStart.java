/*
 * Builds the list of apps found on external storage and shows their combined size before cache
 * cleaning. The shared Utils.listAppsToClean is cleared, filled by three path searches, shown in a
 * RecyclerView and summed for the headline. CacheSplash later reads the same list, so it must be
 * filled here first. If no apps are found, the function is marked complete here and the button
 * only goes back.
 */
package com.dranenor.phone.cleaner.functions.cache;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.app.FunctionsUtils;
import com.dranenor.phone.cleaner.utils.AppsListFileAdapter;
import com.dranenor.phone.cleaner.utils.Utils;

import java.io.File;
import java.util.List;

public class CacheStart extends EasyFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_cache_start, container, false);
        // A recreated fragment skips the scan and setup and returns only the inflated layout.
        if (savedInstanceState != null) return view;
        Utils.setStatusBarColor(this, R.color.blue);
        Utils.setNavigationBarColor(this, R.color.light_white);
        PackageManager pk = requireContext().getPackageManager();
        List<ApplicationInfo> packages = Utils.getInstalledApps(requireContext());

        // clearList runs before the searches fill the list, because the list is static, shared
        // with CacheSplash, and outlives this fragment.
        Utils.listAppsToClean.clearList();

        // Three locations are scanned: the storage root, then Android/data and Android/media under
        // it.
        Utils.searchAppsInPath(pk, packages, Environment.getExternalStorageDirectory());
        Utils.searchAppsInPath(pk, packages, new File(Environment.getExternalStorageDirectory().toString() + "/Android/data"));
        Utils.searchAppsInPath(pk, packages, new File(Environment.getExternalStorageDirectory().toString() + "/Android/media"));

        long allSize = Utils.listAppsToClean.getTotalSize();

        RecyclerView recyclerView = view.findViewById(R.id.list_recycler_view);
        recyclerView.setAdapter(new AppsListFileAdapter(Utils.listAppsToClean));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        String sizeText = Utils.convertSizeToString(allSize);

        TextView doneText1 = view.findViewById(R.id.done_text_1);
        // The size is wrapped in bold tags and the formatted string is parsed as HTML, so only the
        // size shows in bold.
        doneText1.setText(Html.fromHtml(getString(R.string.sfunc_analyze_done_text_1, "<b>" + sizeText + "</b>"), Html.FROM_HTML_MODE_COMPACT));

        // An empty result leaves CacheSplash nothing to show, so "fcache" is marked complete here
        // instead and the button is relabelled to leave the screen.
        if(Utils.listAppsToClean.foundedApps.size() == 0){
            FunctionsUtils.getInstance().completeFFunc(requireContext(), "fcache");
            ((AppCompatButton) view.findViewById(R.id.btn_continue)).setText(R.string.emptyfolders_button);
            view.findViewById(R.id.btn_continue).setOnClickListener(v -> backPressed());
        } else {
            view.findViewById(R.id.btn_continue).setOnClickListener(v -> goForward(CacheSplash.class, false));
        }

        return view;
    }

}
