/*
 * RecyclerView adapter over the foundedApps list of the ListApps it was given. Each row shows one
 * FoundedApp's icon, name and total folder size, formatted by Utils. It reads listApps.foundedApps
 * on every call, so it follows the new list after clearList swaps one in. The view only redraws
 * when the adapter is notified.
 */
package com.dranenor.phone.cleaner.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranenor.phone.cleaner.R;

/**
 * Lists the apps the cache scan found: icon, name and size of their folders.
 */
public class AppsListFileAdapter extends RecyclerView.Adapter<AppsListFileAdapter.ViewHolder> {
    private final ListApps listApps;

    public AppsListFileAdapter(ListApps listApps) {
        this.listApps = listApps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes foundedApps directly, so rows keep the order in which packages were
        // first added.
        FoundedApp app = listApps.foundedApps.get(position);
        holder.icon.setImageDrawable(app.appIcon);
        holder.name.setText(app.appName);
        // The size was summed as folders were added and is not measured again here.
        holder.size.setText(Utils.convertSizeToString(app.getSize()));
    }

    @Override
    public int getItemCount() {
        return listApps.foundedApps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView size;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_app);
            name = view.findViewById(R.id.tv_app_name);
            size = view.findViewById(R.id.tv_app_size);
        }
    }
}
