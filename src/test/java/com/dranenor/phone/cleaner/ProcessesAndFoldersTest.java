/*
 * Drives the tools screen's close-background-apps and empty-folders jobs in simulated time,
 * checking their screens, progress text and effect on the system. Each job goes from its start
 * screen to a splash once continue is clicked. The splash's counter runs to n / n within nine
 * simulated seconds, and then the main screen returns with that job's done image visible. The
 * folder tests share one storage layout from makeFolders. What gets deleted depends on whether
 * files access was granted before the scan.
 */
package com.dranenor.phone.cleaner;

import static com.dranenor.phone.cleaner.CleanAndCacheTest.installApp;
import static com.dranenor.phone.cleaner.CleanAndCacheTest.writeFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dranenor.phone.cleaner.utils.Utils;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** The close background apps and empty folders functions, from the tools screen. */
public class ProcessesAndFoldersTest extends AppTest {

    @Test
    public void processesRunKillsBackgroundAppsShowsEachAndMarksTheRowDone() {
        // Three installed apps make the start screen's list three long, which is where the later 3
        // / 3 comes from.
        installApp("com.example.alpha", "Alpha");
        installApp("com.example.beta", "Beta");
        installApp("com.example.gamma", "Gamma");
        openTools();
        click(R.id.processes_button);
        assertEquals("ProcessesStart", screen());
        // The app list is already filled by the time the start screen shows.
        assertEquals(3, Utils.appsList.size());

        view(R.id.btn_continue).performClick();
        assertEquals("ProcessesSplash", screen());
        View splash = currentScreenView();
        TextView name = splash.findViewById(R.id.tv_clean);
        TextView progress = splash.findViewById(R.id.tv_progress);
        // The shadow keeps the last package passed to a kill call. Before any simulated time
        // passes, that package is already the last installed application, so the kill calls happen
        // as the splash opens, ahead of the progress display.
        List<ApplicationInfo> installed = app().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        ActivityManager activityManager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals(installed.get(installed.size() - 1).packageName, shadowOf(activityManager).getBackgroundPackage());

        // Nine simulated seconds lets the splash step through all three names and hand back to the
        // main screen.
        idle(9000);
        assertEquals("3 / 3", progress.getText().toString());
        // The name field is left on the third entry, the last in the list.
        assertEquals(Utils.appsList.get(2).appName, name.getText().toString());
        assertEquals("MainScreen", screen());
        assertEquals(View.VISIBLE, view(R.id.fprocesses_imagedone).getVisibility());
    }

    @Test
    public void processesStartBackButtonGoesHome() {
        openTools();
        click(R.id.processes_button);
        click(R.id.btn_back);
        assertEquals("MainScreen", screen());
    }

    /**
     * Builds four folders on shared storage: EmptyOne and EmptyTwo, the empty but hidden .hidden,
     * and Photos holding one written file. Only the first two should count as empty.
     */
    private File[] makeFolders() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        File empty1 = new File(root, "EmptyOne");
        File empty2 = new File(root, "EmptyTwo");
        File hidden = new File(root, ".hidden");
        // mkdirs gives false for a folder that already exists, so this also requires storage to
        // start without these folders.
        assertTrue(empty1.mkdirs() && empty2.mkdirs() && hidden.mkdirs());
        File full = writeFile(new File(root, "Photos/a.jpg"), 10).getParentFile();
        return new File[]{empty1, empty2, hidden, full};
    }

    @Test
    public void emptyFoldersRunDeletesJustTheEmptyOnesWithFilesAccess() throws IOException {
        setFilesAccess(true);
        File[] folders = makeFolders();
        openTools();
        click(R.id.folders_button);
        assertEquals("EmptyFoldersStart", screen());
        // The start screen reports 2, so neither the hidden folder nor the one with a file is
        // counted.
        assertEquals(app().getString(R.string.sfunc_emptyfolders_start_text_2, "2"), ((TextView) view(R.id.sfunc_analyze_done_text_3)).getText().toString());

        view(R.id.btn_continue).performClick();
        assertEquals("EmptyFoldersSplash", screen());
        TextView progress = currentScreenView().findViewById(R.id.tv_progress);
        // After the run only the two plain empty folders are gone; the hidden one survives even
        // though it holds nothing.
        idle(9000);
        assertEquals("2 / 2", progress.getText().toString());
        assertFalse(folders[0].exists());
        assertFalse(folders[1].exists());
        assertTrue(folders[2].exists());
        assertTrue(folders[3].exists());
        assertEquals("MainScreen", screen());
        assertEquals(View.VISIBLE, view(R.id.femptyfolders_imagedone).getVisibility());

        // A second scan counts only what is on storage now: none, so it shows the message and goes back.
        click(R.id.tools_button);
        click(R.id.folders_button);
        // With nothing found, the count line is hidden and the continue button carries the
        // empty-folders button text. It then leads straight home instead of to a splash.
        assertEquals(app().getString(R.string.emptyfolders_not_found), ((TextView) view(R.id.sfunc_analyze_done_text_2)).getText().toString());
        assertEquals(View.GONE, view(R.id.sfunc_analyze_done_text_3).getVisibility());
        assertEquals(app().getString(R.string.emptyfolders_button), ((TextView) view(R.id.btn_continue)).getText().toString());
        click(R.id.btn_continue);
        assertEquals("MainScreen", screen());
    }

    @Test
    public void emptyFoldersStayWithoutFilesAccess() throws IOException {
        File[] folders = makeFolders();
        openTools();
        // Files access is off unless a test grants it, so this scan runs without it.
        assertFalse(Utils.checkPermissionForFilesAccessGranted(app()));
        click(R.id.folders_button);
        // The job still passes through its splash back to the main screen, but both empty folders
        // remain.
        view(R.id.btn_continue).performClick();
        idle(9000);
        assertTrue(folders[0].exists());
        assertTrue(folders[1].exists());
        assertEquals("MainScreen", screen());
    }
}
