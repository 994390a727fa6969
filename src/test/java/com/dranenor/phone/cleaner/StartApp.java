package com.dranenor.phone.cleaner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.android.providers.media.MediaProvider;
import com.google.android.finsky.externalreferrer.GetInstallReferrerService;
import com.garbevio.moonhallsdk.navigationcontroller.NavigationController;

import example.appdata.PostbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): starts MyApplication and MainActivity from a launcher intent, runs
 * the main looper on in simulated time until the screen settles, prints the screen's name and the
 * postbacks the server stand-in received, and writes a screenshot. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device's shared storage and its MediaStore, which Robolectric's host lacks.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);

        // Play Store with its referrer service stand-in, when a referrer is given.
        String referrer = System.getProperty(GetInstallReferrerService.REFERRER_SETTING);
        if (referrer != null) AppTest.installPlayStore(referrer);
        PostbackServer postbacks = new PostbackServer();
        postbacks.start();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        NavigationController navigation = NavigationController.getInstance();
        // Splash hands over within about 25 s of simulated time; every other screen settles at once.
        for (int second = 0; second < 60 && (second < 5 || navigation.getCurrentFragmentName().equals("Splash")); second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.screenshot", "target/start-screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Thread.sleep(500);
        postbacks.stop();
        System.out.println("Screen shown: " + navigation.getCurrentFragmentName());
        System.out.println("Postbacks received: " + postbacks.getRequests());
        System.out.println("Screenshot: " + png);
    }
}
