/*
 * Scans MediaStore through Utils into the shared static Utils.mediaStoreFileList. It then shows
 * that list with a checkbox per row, or an empty message when the scan found nothing. Each
 * checkbox writes straight into its MediaStoreFile.checked. The delete button has Utils delete the
 * checked entries, then opens MainScreen with the byte total Utils keeps, passed as "cleanedSize".
 * The adapter reads the same static list at bind and count time, so that list is the one state
 * this screen and Utils share.
 */
package com.dranenor.phone.cleaner.functions.bigfiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.app.MainScreen;
import com.dranenor.phone.cleaner.utils.MediaStoreFile;
import com.dranenor.phone.cleaner.utils.Utils;
import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;

/**
 * Lists the largest images and videos MediaStore knows and deletes the selected ones.
 */
public class BigFilesStart extends EasyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_bigfiles_start, container, false);
        // On recreation only the layout is returned: no scan, no list and no button listeners.
        if (savedInstanceState != null) return view;

        Utils.setStatusBarColor(this, R.color.blue);
        Utils.setNavigationBarColor(this, R.color.light_white);

        // The size check right after relies on this call having filled Utils.mediaStoreFileList by
        // the time it returns.
        Utils.searchFilesInMediaStore(requireContext());

        AppCompatButton btnDelete = view.findViewById(R.id.btn_delete);
        // With an empty result, the delete button gets another label and acts as back, and the
        // list gets no adapter.
        if (Utils.mediaStoreFileList.size() == 0) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.sfunc_bigfiles_start_text_2);
            btnDelete.setText(R.string.emptyfolders_button);
            btnDelete.setOnClickListener(v -> backPressed());
        } else {
            RecyclerView list = view.findViewById(R.id.rv_list);
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            list.setAdapter(new FilesAdapter());
            btnDelete.setOnClickListener(v -> {
                Utils.deleteSelectedFilesInMediaStore(requireContext());
                Bundle args = new Bundle();
                // Read after the delete call, so it carries whatever total that call left in
                // Utils.
                args.putLong("cleanedSize", Utils.totalDeletedMediaStoreFilesSize);
                goForward(MainScreen.class, args, true);
            });
        }
        view.findViewById(R.id.btn_back).setOnClickListener(v -> backPressed());
        return view;
    }

    /**
     * Static and without data of its own: each row and the row count come from
     * Utils.mediaStoreFileList at the moment RecyclerView asks.
     */
    private static class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bigfiles_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MediaStoreFile file = Utils.mediaStoreFileList.get(position);
            holder.name.setText(file.fileName);
            holder.size.setText(Utils.convertSizeToString(file.fileSize));
            holder.type.setText(Utils.getFileType(file.path));
            // A recycled holder still carries the previous row's listener. Clearing it first stops
            // setChecked from writing this row's state into the old row's file.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(file.checked);
            // The lambda captures this row's file, so a later toggle changes only that entry.
            holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> file.checked = isChecked);
        }

        @Override
        public int getItemCount() {
            return Utils.mediaStoreFileList.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView size;
            final TextView type;
            final CheckBox checkBox;

            ViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.list_name);
                size = view.findViewById(R.id.list_size);
                type = view.findViewById(R.id.list_type);
                checkBox = view.findViewById(R.id.list_item_checkbox);
            }
        }
    }
}
