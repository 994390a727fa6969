/*
 * Keeps one lazily built list of four Function rows keyed by prefix. Their completion is loaded
 * from the default shared preferences as "<prefix>_completed" flags. The count of completed rows
 * becomes a health percent that is handed to DeviceHealth. getInstance builds and loads the list
 * once. completeFFunc and completeNotCompletedRandomFunc mark a row both in memory and in
 * preferences. startFunc maps a prefix to the screen it opens.
 */
package com.dranenor.phone.cleaner.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranenor.phone.cleaner.MyApplication;
import com.dranenor.phone.cleaner.functions.cache.CacheStart;
import com.dranenor.phone.cleaner.functions.clean.Clean;
import com.dranenor.phone.cleaner.functions.emptyfolders.EmptyFoldersStart;
import com.dranenor.phone.cleaner.functions.processes.ProcessesStart;
import com.dranenor.phone.cleaner.utils.Utils;
import com.garbevio.moonhallsdk.navigationcontroller.NavigationController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The four functions that have screens, their completion (saved in the default shared
 * preferences) and the device health that follows from it.
 */
public class FunctionsUtils {
	private static FunctionsUtils instance;
	private List<Function> functions = new ArrayList<>();

	public static FunctionsUtils getInstance() {
		if (instance == null) {
			instance = new FunctionsUtils();
			instance.init();
			// With no application instance, every row stays not completed until loadProgress is
			// called, as getProgressForNotification does.
			if (MyApplication.getInstance() != null) {
				instance.loadProgress(MyApplication.getInstance());
			}
		}
		return instance;
	}

	public void init() {
		// Replaces the list, so Function objects taken from an earlier list no longer change with
		// this one.
		functions = new ArrayList<>();
		functions.add(new Function("fclean"));
		functions.add(new Function("fcache"));
		functions.add(new Function("fprocesses"));
		functions.add(new Function("femptyfolders"));
	}

	public void loadProgress(Context context) {
		SharedPreferences prefs = Utils.getDefaultSharedPreferences(context);
		for (Function function : functions) {
			function.functionCompleted = prefs.getBoolean(function.getPrefix() + "_completed", false);
		}
	}

	/**
	 * A prefix that matches no row changes nothing and writes nothing. apply saves in the
	 * background, while the in-memory flag is set at once.
	 */
	public void completeFFunc(Context context, String prefix) {
		for (Function function : functions) {
			if (function.getPrefix().equals(prefix)) {
				function.functionCompleted = true;
				Utils.getDefaultSharedPreferences(context).edit().putBoolean(prefix + "_completed", true).apply();
			}
		}
	}

	public void completeNotCompletedRandomFunc(Context context) {
		List<Function> notCompleted = new ArrayList<>();
		for (Function function : functions) {
			if (!function.isFunctionCompleted()) notCompleted.add(function);
		}
		// Once all four are done, nothing changes and nothing is written.
		if (!notCompleted.isEmpty()) {
			completeFFunc(context, notCompleted.get(new Random().nextInt(notCompleted.size())).getPrefix());
		}
	}

	public List<Function> getFunctions() {
		return functions;
	}

	public void startFunc(String prefix) {
		// Any prefix other than the three checked below, including "fclean" or an unknown one,
		// opens Clean.
		Class<?> screen = Clean.class;
		if (prefix.equals("fcache")) screen = CacheStart.class;
		if (prefix.equals("fprocesses")) screen = ProcessesStart.class;
		if (prefix.equals("femptyfolders")) screen = EmptyFoldersStart.class;
		NavigationController.getInstance().goForward(screen, null);
	}

	/**
	 * 20 with nothing done, rising evenly to 100 when every function is completed.
	 */
	private int getProgress() {
		int completed = 0;
		for (Function function : functions) {
			if (function.isFunctionCompleted()) completed++;
		}
		// Multiplying before dividing keeps each step exact: 0 to 4 completed gives 20, 40, 60,
		// 80, 100. For example, 2 done gives 20 + 160 / 4 = 60.
		return 20 + 80 * completed / functions.size();
	}

	public void calculateProgress(DeviceHealth deviceHealth) {
		deviceHealth.setProgress(getProgress());
	}

	public int getProgressForNotification(Context context) {
		// Reloads the flags from preferences first, overwriting the in-memory ones, and then
		// counts.
		loadProgress(context);
		return getProgress();
	}
}
