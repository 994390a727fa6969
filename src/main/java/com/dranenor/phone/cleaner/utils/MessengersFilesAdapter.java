/*
 * Checks a fixed table of folder paths under the external storage root. Each folder that exists is
 * listed with its measured size, and the user can tick folders to delete. loadMessengersToData
 * must run before the list is shown, since data starts empty. Ticking a row sets that folder's
 * flag and enables the clean button while any row is ticked. cleanSelected deletes the ticked
 * folders recursively and leaves the freed byte total in cleanedSize. Each constructor call stores
 * the new adapter as the static instance, which getInstance returns.
 */
package com.dranenor.phone.cleaner.utils;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.dranenor.phone.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the messenger media folders found on storage. The clean button is on only while a folder
 * is selected; the latest adapter created is the one getInstance returns.
 */
public class MessengersFilesAdapter extends RecyclerView.Adapter<MessengersFilesAdapter.ViewHolder> {
    /**
     * Folder name shown, then its path under the storage root.
     */
    private static final String[][] MESSENGER_FOLDERS = {
            {"WhatsApp Images", "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images"},
            {"WhatsApp Video", "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video"},
            {"WhatsApp Documents", "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents"},
            {"WhatsApp Audio", "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio"},
            {"WhatsApp Voice Notes", "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes"},
            {"Telegram Images", "Telegram/Telegram Images"},
            {"Telegram Video", "Telegram/Telegram Video"},
            {"Telegram Documents", "Telegram/Telegram Documents"},
            {"Telegram Audio", "Telegram/Telegram Audio"},
            {"Viber Media", "viber/media"}
    };

    /**
     * Overwritten by every constructor call, so it always refers to the latest adapter and,
     * through it, that adapter's button.
     */
    private static MessengersFilesAdapter instance;
    private final AppCompatButton cleanButton;
    private final List<MessengerFolder> data = new ArrayList<>();
    /**
     * Set to zero at the start of each cleanSelected, so it reports only the latest run.
     */
    public long cleanedSize = 0;

    public MessengersFilesAdapter(AppCompatButton cleanButton) {
        this.cleanButton = cleanButton;
        instance = this;
    }

    public static MessengersFilesAdapter getInstance() {
        return instance;
    }

    public void loadMessengersToData(Context context) {
        File root = Environment.getExternalStorageDirectory();
        // Clearing first stops repeated loads from listing a folder twice. The view still needs a
        // notify call to show the new rows.
        data.clear();
        for (String[] folder : MESSENGER_FOLDERS) {
            File file = new File(root, folder[1]);
            // Missing paths, or paths that are not directories, are skipped, so the list can be
            // empty.
            if (file.isDirectory()) {
                // The size is measured once here and is not updated after a clean.
                data.add(new MessengerFolder(folder[0], file, Utils.getFileSize(file)));
            }
        }
    }

    public void cleanSelected() {
        cleanedSize = 0;
        // Entries stay in data after deletion, with their old sizes and flags.
        for (MessengerFolder folder : data) {
            if (folder.checked) {
                // Adds whatever deleteRecursive returns for each ticked folder.
                cleanedSize += Utils.deleteRecursive(folder.file);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messenger_cleaner_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessengerFolder folder = data.get(position);
        holder.name.setText(folder.name);
        holder.size.setText(Utils.convertSizeToString(folder.size));
        // A recycled holder still carries the previous row's listener. Clearing it stops
        // setChecked from changing the old row's folder and the button state.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(folder.checked);
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            folder.checked = isChecked;
            updateCleanButton();
        });
    }

    /**
     * Checks every row instead of keeping a count, so the result holds whichever row changed. With
     * no row ticked, the button is disabled.
     */
    private void updateCleanButton() {
        boolean anySelected = false;
        for (MessengerFolder folder : data) {
            anySelected |= folder.checked;
        }
        cleanButton.setEnabled(anySelected);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MessengerFolder {
        final String name;
        final File file;
        final long size;
        boolean checked = false;

        MessengerFolder(String name, File file, long size) {
            this.name = name;
            this.file = file;
            this.size = size;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView size;
        final CheckBox checkBox;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_app_name);
            size = view.findViewById(R.id.tv_app_size);
            checkBox = view.findViewById(R.id.cb_select);
        }
    }
}
