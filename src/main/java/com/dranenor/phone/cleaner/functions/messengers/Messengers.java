/*
 * Lists messenger files for the user to pick from, loading them off the main thread and showing a
 * progress bar until the load is done. The load runs on a one-shot executor, and the adapter is
 * then attached to the RecyclerView on the main looper. The clean button opens MessengersSplash,
 * which reaches the adapter through MessengersFilesAdapter.getInstance().
 */
package com.dranenor.phone.cleaner.functions.messengers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.utils.MessengersFilesAdapter;
import com.dranenor.phone.cleaner.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Messengers extends EasyFragment {

    ProgressBar pb;
    RecyclerView recyclerView;

    private MessengersFilesAdapter messengersFilesAdapter = MessengersFilesAdapter.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.f_messenger_cleaner, container,
                false);

        // On recreation none of the setup below runs, so the list stays empty and the buttons have
        // no listeners.
        if (savedInstanceState != null) return view;

        Utils.setStatusBarColor(this, R.color.blue);
        Utils.setNavigationBarColor(this, R.color.light_white);

        pb = view.findViewById(R.id.pb_boost);
        recyclerView = view.findViewById(R.id.rv_list);

        AppCompatButton btnCleanSelected = view.findViewById(R.id.btn_clean_selected);

        // The field is replaced here with an adapter built around the clean button.
        messengersFilesAdapter = new MessengersFilesAdapter(btnCleanSelected);

        loadFiles();

        btnCleanSelected.setOnClickListener(v -> goForward(MessengersSplash.class, false));
        view.findViewById(R.id.btn_back).setOnClickListener(v -> backPressed());

        return view;
    }

    private void loadFiles() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        // Any exception from loading is printed and swallowed, so the list is still attached and
        // the progress bar still hidden.
        executor.execute(() -> {
            try {
                messengersFilesAdapter.loadMessengersToData(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Views may only be touched on the main thread, so attaching the adapter and hiding
            // the bar are posted to its looper.
            handler.post(() -> {
                //UI Thread work here
                recyclerView.setAdapter(messengersFilesAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                pb.setVisibility(View.GONE);
            });
        });
        // The worker thread ends once the load is done.
        executor.shutdown();
    }

    /**
     * Enables the button and gives it the active background drawable.
     */
    private void activateButton(AppCompatButton button) {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.button_more_background);
    }
}
