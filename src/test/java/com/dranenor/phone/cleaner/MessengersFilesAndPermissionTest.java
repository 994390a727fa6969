/*
 * Tests the messenger cleaner, the big files list and the screen that asks for all-files access.
 * Scans run over files written into emulated external storage with CleanAndCacheTest.writeFile, so
 * row sizes and deletions can be checked byte for byte. Access is switched with setFilesAccess,
 * and a pause and resume of the activity decides between RequestPermissions and the wanted screen.
 * Permission results are fed straight into onRequestPermissionsResult with chosen request codes.
 */
package com.dranenor.phone.cleaner;

import static com.dranenor.phone.cleaner.CleanAndCacheTest.writeFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranenor.phone.cleaner.utils.Utils;

import org.junit.Test;

import java.io.File;
import java.io.IOException;

/** The messenger cleaner, big files, and the files-access permission screen. */
public class MessengersFilesAndPermissionTest extends AppTest {
    /**
     * Folder under the storage root whose files the messenger scan groups into the "WhatsApp
     * Images" row.
     */
    private static final String WHATSAPP_IMAGES = "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images";

    /**
     * Two WhatsApp images (3000 + 2000 = 5000 bytes) form one row and the Telegram video forms
     * another, giving two rows. Only the WhatsApp row is cleaned, so both images go, the 7000 byte
     * video stays and the splash counter ends at 5000 bytes.
     */
    @Test
    public void messengersEmptiesTheSelectedFoldersAndCountsTheBytesFreed() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File image1 = writeFile(new File(root, WHATSAPP_IMAGES + "/IMG-1.jpg"), 3000);
        File image2 = writeFile(new File(root, WHATSAPP_IMAGES + "/IMG-2.jpg"), 2000);
        File video = writeFile(new File(root, "Telegram/Telegram Video/v.mp4"), 7000);
        openTools();
        click(R.id.messenger_button);
        assertEquals("Messengers", screen());
        // The scan needs real time, so each round sleeps 20 ms and advances the looper 10 ms. This
        // runs for at most 50 rounds, about a second, until pb_boost is gone.
        for (int i = 0; i < 50 && view(R.id.pb_boost).getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            idle(10);
        }
        RecyclerView list = laidOut(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View whatsapp = list.getChildAt(0);
        assertEquals("WhatsApp Images", ((TextView) whatsapp.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(Utils.convertSizeToString(5000), ((TextView) whatsapp.findViewById(R.id.tv_app_size)).getText().toString());
        // Clean selected stays off until a row is ticked, turns on with one tick and off again on
        // untick. The third click leaves the WhatsApp row selected.
        assertFalse(view(R.id.btn_clean_selected).isEnabled());

        CheckBox select = whatsapp.findViewById(R.id.cb_select);
        select.performClick();
        assertTrue(view(R.id.btn_clean_selected).isEnabled());
        select.performClick();
        assertFalse(view(R.id.btn_clean_selected).isEnabled());
        select.performClick();

        view(R.id.btn_clean_selected).performClick();
        assertEquals("MessengersSplash", screen());
        // The counter is taken from the splash now, because that screen is gone by the time the 8
        // seconds end.
        TextView counter = currentScreenView().findViewById(R.id.tv_mb);
        idle(8000);
        assertEquals(Utils.convertSizeToString(5000), counter.getText().toString());
        assertFalse(image1.exists());
        assertFalse(image2.exists());
        assertTrue(video.exists());
        assertEquals("MainScreen", screen());
    }

    /**
     * The three media files of 100, 9000 and 5000 bytes are listed largest first and typed video
     * or image, and the 20000 byte text file is not listed. Deleting movie and photo adds 9000 +
     * 5000 = 14000 to totalDeletedMediaStoreFilesSize at once and leaves small.jpg. Home follows
     * after a second.
     */
    @Test
    public void bigFilesListsTheLargestFirstAndDeletesTheSelected() throws IOException {
        setFilesAccess(true);
        File root = Environment.getExternalStorageDirectory();
        File small = writeFile(new File(root, "DCIM/small.jpg"), 100);
        File movie = writeFile(new File(root, "Movies/movie.mp4"), 9000);
        File photo = writeFile(new File(root, "DCIM/photo.png"), 5000);
        writeFile(new File(root, "Documents/notes.txt"), 20000);
        openTools();
        click(R.id.bigfiles_button);
        assertEquals("BigFilesStart", screen());

        RecyclerView list = laidOut(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        String[][] expected = {{"movie.mp4", "video"}, {"photo.png", "image"}, {"small.jpg", "image"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], ((TextView) list.getChildAt(i).findViewById(R.id.list_name)).getText().toString());
            assertEquals(expected[i][1], ((TextView) list.getChildAt(i).findViewById(R.id.list_type)).getText().toString());
        }
        list.getChildAt(0).findViewById(R.id.list_item_checkbox).performClick();
        list.getChildAt(1).findViewById(R.id.list_item_checkbox).performClick();
        view(R.id.btn_delete).performClick();
        assertEquals(14000, Utils.totalDeletedMediaStoreFilesSize);
        assertFalse(movie.exists());
        assertFalse(photo.exists());
        assertTrue(small.exists());
        idle(1000);
        assertEquals("MainScreen", screen());
    }

    /**
     * With no files and no access given, the title shows the sfunc_bigfiles_start_text_2 message
     * and btn_delete just leads home.
     */
    @Test
    public void bigFilesWithNothingFoundShowsTheMessageAndGoesBack() {
        openTools();
        click(R.id.bigfiles_button);
        assertEquals(app().getString(R.string.sfunc_bigfiles_start_text_2), ((TextView) view(R.id.tv_title)).getText().toString());
        click(R.id.btn_delete);
        assertEquals("MainScreen", screen());
    }

    /**
     * Clean needs all-files access. Resuming without it moves to RequestPermissions, whose button
     * opens the system all-files access settings. Coming back still without access stays there,
     * and once access is given the next resume returns to Clean.
     */
    @Test
    public void cleanWithoutFilesAccessAsksForItAndLeadsOnOnceGiven() {
        openTools();
        click(R.id.clean_button);
        assertEquals("Clean", screen());
        controller.pause().resume();
        idle(1000);
        assertEquals("RequestPermissions", screen());

        click(R.id.btn_grand_permission);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        controller.pause().resume();
        idle(1000);
        assertEquals("RequestPermissions", screen());

        click(R.id.btn_grand_permission);
        setFilesAccess(true);
        controller.pause().resume();
        idle(1000);
        assertEquals("Clean", screen());
    }

    /**
     * A denied result and an empty result both leave Tools showing; only a granted result opens a
     * screen. Code 8651 leads to Messengers and 3183 to Clean.
     */
    @Test
    public void permissionResultsOpenTheScreenOnGrantOnly() {
        openTools();
        activity.onRequestPermissionsResult(8651, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        idle(1000);
        assertEquals("Tools", screen());
        activity.onRequestPermissionsResult(8651, new String[0], new int[0]);
        idle(1000);
        assertEquals("Tools", screen());
        activity.onRequestPermissionsResult(8651, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        idle(1000);
        assertEquals("Messengers", screen());
        activity.onRequestPermissionsResult(3183, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        idle(1000);
        assertEquals("Clean", screen());
    }
}
