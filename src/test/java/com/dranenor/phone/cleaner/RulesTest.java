/*
 * Checks three rules directly. The big-files list keeps only the 20 largest media files, largest
 * first. The suggested clean size from getRandomCleaned shrinks as lastTimeClean gets more recent.
 * A hard-flow push run with all four completion flags already set leaves the percentage at 100%.
 */
package com.dranenor.phone.cleaner;

import static com.dranenor.phone.cleaner.CleanAndCacheTest.writeFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.dranenor.phone.cleaner.utils.Utils;

import org.junit.Test;

import java.io.File;
import java.io.IOException;

/** The rules the jobs rest on: list caps, the suggested clean size, completion when all is done. */
public class RulesTest extends AppTest {

    @Test
    public void bigFilesKeepsOnlyTheTwentyLargest() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        // Sizes grow with the index, so the three smallest, p1 to p3, drop out; p23 comes first
        // and p4 twentieth.
        for (int i = 1; i <= 23; i++) writeFile(new File(root, "DCIM/p" + i + ".jpg"), 100 * i);
        Utils.searchFilesInMediaStore(app());
        assertEquals(20, Utils.mediaStoreFileList.size());
        assertEquals("p23.jpg", Utils.mediaStoreFileList.get(0).fileName);
        assertEquals("p4.jpg", Utils.mediaStoreFileList.get(19).fileName);
    }

    @Test
    public void suggestedCleanSizeGrowsWithTheTimeSinceTheLastClean() {
        long mb = 1024 * 1024;
        // With no lastTimeClean stored the value lies in 150 to 250 MB. Thirty minutes ago gives
        // 75 to 125 MB, and a clean saved just now gives under 1 MB.
        long longAgo = Utils.getRandomCleaned(app());
        assertTrue(longAgo >= 150 * mb && longAgo <= 250 * mb);
        Utils.getDefaultSharedPreferences(app()).edit().putLong("lastTimeClean", System.currentTimeMillis() - 30 * 60_000L).apply();
        long halfHour = Utils.getRandomCleaned(app());
        assertTrue(halfHour >= 75 * mb && halfHour <= 125 * mb);
        Utils.saveLastTimeCleaned(app());
        assertTrue(Utils.getRandomCleaned(app()) < mb);
    }

    @Test
    public void pushFlowWithEveryFunctionDoneCompletesNothingMore() {
        Utils.getDefaultSharedPreferences(app()).edit().putString("flow", "orion").putBoolean("fclean_completed", true)
                .putBoolean("fcache_completed", true).putBoolean("fprocesses_completed", true).putBoolean("femptyfolders_completed", true).apply();
        launch(new Intent(app(), MainActivity.class).setAction("Optimize"));
        // The four steps run as usual, but with every flag already true no further function is
        // completed and the percentage stays at 100%.
        for (int step = 1; step <= 4; step++) {
            idle(12000);
            view(R.id.btn_next).performClick();
        }
        idle(1000);
        assertEquals("MainScreen", screen());
        assertEquals("100%", ((TextView) view(R.id.perc)).getText().toString());
    }
}
