/*
 * Drives the home screen's junk clean and app cache functions end to end under Robolectric,
 * checking screens, files on disk and saved preferences. Each test seeds real files in emulated
 * storage and, for the cache tests, fake installed packages. It then opens home and follows one
 * function from its start screen through its splash back to MainScreen. Time passes only through
 * idle calls, so the waits cover counting and animation delays on the main looper.
 */
package com.dranenor.phone.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dranenor.phone.cleaner.app.FunctionsUtils;
import com.dranenor.phone.cleaner.utils.Utils;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The clean junk and app cache functions, from the home screen. */
public class CleanAndCacheTest extends AppTest {

    /**
     * Creates any missing parent folders, then writes the given count of zero bytes, so the file's
     * length is exactly the size a scan should report; the same File is returned for later
     * existence checks.
     */
    static File writeFile(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Registers a package with Robolectric's shadow package manager; nonLocalizedLabel gives it a
     * display label without any string resource, and the cache list shows that label as the row
     * name.
     */
    static void installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void cleanCountsUpThenDeletesDownloadsAndCacheAndMarksTheRowDone() throws IOException {
        File download = writeFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "old.apk"), 2048);
        File cached = writeFile(new File(app().getCacheDir(), "thumbs/1.png"), 4096);
        openHome();
        view(R.id.clean_button).performClick();
        // After only 100 ms the count is still running, so btn_clean must still be off.
        idle(100);
        assertEquals("Clean", screen());
        assertFalse(view(R.id.btn_clean).isEnabled());

        // Seven seconds lets the count finish: tv_mb then ends in MB, all three category
        // animations show ic_select and the button is enabled.
        idle(7000);
        assertTrue(((TextView) view(R.id.tv_mb)).getText().toString().endsWith("MB"));
        for (int id : new int[]{R.id.lav_cache, R.id.lav_files, R.id.lav_folder}) {
            assertEquals(R.drawable.ic_select, shadowOf(((LottieAnimationView) view(id)).getDrawable()).getCreatedFromResId());
        }
        assertTrue(view(R.id.btn_clean).isEnabled());

        view(R.id.btn_clean).performClick();
        assertEquals("CleanSplash", screen());
        // Eight seconds covers the whole CleanSplash run, after which both seeded files are gone,
        // lastTimeClean is stamped and the clean row shows as done.
        idle(8000);
        assertFalse(download.exists());
        assertFalse(cached.exists());
        assertTrue(Utils.getDefaultSharedPreferences(app()).getLong("lastTimeClean", 0) > 0);
        assertEquals("MainScreen", screen());
        assertEquals(View.VISIBLE, view(R.id.fclean_imagedone).getVisibility());
        assertEquals(View.GONE, view(R.id.fclean_button).getVisibility());
    }

    /**
     * Three packages are installed but only Alpha and Beta get folders, so the list has two rows.
     * Alpha gets 1000 + 2000 = 3000 bytes from its root folder plus Android/data, and Beta gets
     * 500 from Android/media. The total is therefore 3000 + 500 = 3500, and Gamma has no row.
     */
    @Test
    public void cacheScanListsEachAppOnceWithItsFoldersAndRunsTheSplash() throws IOException {
        installApp("com.example.alpha", "Alpha");
        installApp("com.example.beta", "Beta");
        installApp("com.example.gamma", "Gamma");
        File root = Environment.getExternalStorageDirectory();
        writeFile(new File(root, "com.example.alpha/a.bin"), 1000);
        writeFile(new File(root, "Android/data/com.example.alpha/b.bin"), 2000);
        writeFile(new File(root, "Android/media/com.example.beta/c.bin"), 500);
        openHome();
        click(R.id.fcache_button);
        assertEquals("CacheStart", screen());

        RecyclerView list = laidOut(R.id.list_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(3500, Utils.listAppsToClean.getTotalSize());
        assertTrue(((TextView) view(R.id.done_text_1)).getText().toString().contains(Utils.convertSizeToString(3500)));
        View alpha = list.getChildAt(0);
        assertEquals("Alpha", ((TextView) alpha.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(Utils.convertSizeToString(3000), ((TextView) alpha.findViewById(R.id.tv_app_size)).getText().toString());

        view(R.id.btn_continue).performClick();
        assertEquals("CacheSplash", screen());
        // Nine seconds lets CacheSplash end, save fcache_completed and hand back to MainScreen.
        idle(9000);
        assertEquals("MainScreen", screen());
        assertTrue(Utils.getDefaultSharedPreferences(app()).getBoolean("fcache_completed", false));
        assertEquals(View.VISIBLE, view(R.id.fcache_imagedone).getVisibility());
    }

    /**
     * With nothing found the list is empty and the function at index 1 is marked completed before
     * any splash. The continue button then carries the emptyfolders_button text and leads straight
     * home.
     */
    @Test
    public void cacheScanWithNothingFoundCompletesAtOnceAndGoesBack() {
        installApp("com.example.alpha", "Alpha");
        openHome();
        click(R.id.fcache_button);
        assertEquals(0, ((RecyclerView) view(R.id.list_recycler_view)).getAdapter().getItemCount());
        assertTrue(FunctionsUtils.getInstance().getFunctions().get(1).isFunctionCompleted());
        assertEquals(app().getString(R.string.emptyfolders_button), ((TextView) view(R.id.btn_continue)).getText().toString());
        click(R.id.btn_continue);
        assertEquals("MainScreen", screen());
    }
}
