/*
 * Base for Robolectric tests that drive the whole app through MainActivity. It launches from the
 * launcher intent, advances the main looper by simulated time, and reads the current screen name
 * from NavigationController. Before each test it registers the external storage directory, revokes
 * all-files access and registers a MediaStore provider. After each test it restores static fields
 * of the app and of the SDK classes by reflection, since those objects would otherwise carry one
 * test's state into the next. The helpers chain: openTools calls openHome, which calls
 * launchPastSplash, which calls launch.
 */
package com.dranenor.phone.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.android.providers.media.MediaProvider;
import com.dranenor.phone.cleaner.app.FunctionsUtils;
import com.dranenor.phone.cleaner.utils.ListApps;
import com.dranenor.phone.cleaner.utils.MessengersFilesAdapter;
import com.dranenor.phone.cleaner.utils.Utils;
import com.garbevio.moonhallsdk.analytics.MoonAnalytics;
import com.garbevio.moonhallsdk.installreferrer.MoonInstallReferrer;
import com.garbevio.moonhallsdk.navigationcontroller.NavigationController;
import com.garbevio.moonhallsdk.notifications.NotificationUtils;
import com.google.android.finsky.externalreferrer.GetInstallReferrerService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.appmetrica.analytics.AppMetrica;

/**
 * Starts the app as a user does and clears the process-wide state the app and the stand-ins keep
 * in statics, since Robolectric runs every test of a class in one process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Set by launch and replaced by each later launch. view() and click() search this activity.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts MainActivity from the launcher, as the home screen does. */
    protected MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    protected MainActivity launch(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so it is in the
        // foreground on return.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // 100 ms of looper time lets work posted during startup run before a test looks at the
        // screen.
        idle(100);
        return activity;
    }

    /** Starts with the terms accepted and waits until Splash hands over. */
    protected MainActivity launchPastSplash() {
        Utils.saveTosAccept(app());
        launch();
        // Polls in 1 s steps, at most 40 times. If Splash is still shown after that, the loop just
        // stops and the caller's checks decide the outcome.
        for (int i = 0; i < 40 && screen().equals("Splash"); i++) idle(1000);
        // One more second lets the screen that replaced Splash finish the work it posts on start.
        idle(1000);
        return activity;
    }

    /** Opens home as a user does: past Splash, then Start's clean button through Analyze. */
    protected void openHome() {
        launchPastSplash();
        // Clicks directly rather than through click(), so no looper time passes before Analyze is
        // checked.
        view(R.id.btn_clean).performClick();
        assertEquals("Analyze", screen());
        idle(1000);
        assertEquals("MainScreen", screen());
    }

    protected void openTools() {
        openHome();
        click(R.id.tools_button);
        assertEquals("Tools", screen());
    }

    protected void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due up to that time.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    protected String screen() {
        return NavigationController.getInstance().getCurrentFragmentName();
    }

    /** Runs the main looper task by task until the current screen has its view. */
    protected View currentScreenView() {
        // Stops at the first task after which the current fragment has a view, leaving later
        // posted work for the test to run.
        while (NavigationController.getInstance().getCurrentFragment().getView() == null) {
            ShadowLooper.runMainLooperOneTask();
        }
        return NavigationController.getInstance().getCurrentFragment().getView();
    }

    protected <T extends View> T view(int id) {
        // Returns the first match in the activity's whole view tree, so the id should appear once
        // among the attached screens.
        return activity.findViewById(id);
    }

    /** The list with id, measured and laid out so that its rows exist as children. */
    protected RecyclerView laidOut(int id) {
        RecyclerView list = view(id);
        // Exact 1000 by 2000 px specs give the list a size without a real window, so RecyclerView
        // creates and binds the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    protected void click(int id) {
        view(id).performClick();
        // Gives each click one second of looper time for the navigation and work it posts.
        idle(1000);
    }

    protected List<Pair<String, Bundle>> firebaseEvents() {
        return FirebaseAnalytics.getInstance(app()).getEvents();
    }

    protected List<String> pageViews() {
        List<String> pages = new ArrayList<>();
        for (Pair<String, Bundle> event : firebaseEvents()) {
            // Keeps only page_view events and collects their "page" value in the order they were
            // logged.
            if (event.first.equals("page_view")) pages.add(event.second.getString("page"));
        }
        return pages;
    }

    /**
     * The device's shared storage volume, which Robolectric's host does not list by itself, with
     * all-files access not yet given, as on a fresh install, and the MediaStore stand-in over it.
     */
    @Before
    public void addStorageVolume() {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Runs before every test, so each test starts without access even if an earlier one
        // granted it.
        setFilesAccess(false);
        // Registers MediaProvider under the MediaStore authority, so content queries for that
        // authority resolve to it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    protected void setFilesAccess(boolean granted) {
        AppOpsManager appOps = app().getSystemService(AppOpsManager.class);
        // The mode is keyed on the app's own uid and package name, the same pair AppOpsManager
        // checks use for this app.
        shadowOf(appOps).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, app().getApplicationInfo().uid, app().getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Installs Play Store with the referrer service stand-in answering the given referrer, as the
     * start command does when the "playstore.referrer" setting is given.
     */
    public static void installPlayStore(String referrer) {
        // Cleared again in resetProcessState, so one test's referrer does not reach the next.
        System.setProperty(GetInstallReferrerService.REFERRER_SETTING, referrer);
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.android.vending", GetInstallReferrerService.class.getName());
        PackageInfo vending = new PackageInfo();
        vending.packageName = service.getPackageName();
        vending.setLongVersionCode(83_000_000);
        vending.applicationInfo = new ApplicationInfo();
        vending.applicationInfo.packageName = service.getPackageName();
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // The package, its service entry and the bind intent filter together let an implicit bind
        // with that action resolve to this component. bindService then hands back the binder from
        // onBind.
        packageManager.installPackage(vending);
        packageManager.addServiceIfNotPresent(service);
        packageManager.addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new GetInstallReferrerService().onBind(null));
        // As on a device, unbinding does not report a disconnection.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    @After
    public void resetProcessState() throws Exception {
        // Runs after every test, whether it passed or failed, so the next test builds its
        // singletons fresh.
        System.clearProperty(GetInstallReferrerService.REFERRER_SETTING);
        set(FunctionsUtils.class, "instance", null);
        set(MessengersFilesAdapter.class, "instance", null);
        // The names must match the declared fields exactly. Otherwise getDeclaredField throws and
        // the test fails in teardown.
        for (String name : new String[]{"installReferrerClient", "sharedPreferences", "installReferrerConfig", "appFlow"}) {
            set(MoonInstallReferrer.class, name, null);
        }
        set(MoonInstallReferrer.class, "flowExist", false);
        // The controller object is kept and only its fields are reset, so getInstance in the next
        // test returns the same object, cleared.
        NavigationController navigation = NavigationController.getInstance();
        for (String name : new String[]{"activityPaused", "initialized", "appForeground"}) {
            set(navigation, name, false);
        }
        for (String name : new String[]{"myCallback", "runAfterInit", "currentFragment", "currentActivity"}) {
            set(navigation, name, null);
        }
        set(MoonAnalytics.class, "isGAInitialized", false);
        set(MoonAnalytics.class, "isAppMetricaInitialized", false);
        set(NotificationUtils.class, "subscribingToTopicNow", false);
        set(FirebaseAnalytics.class, "instance", null);
        set(FirebaseMessaging.class, "instance", null);
        // Recorded events are emptied, so the next test counts from zero.
        AppMetrica.getEvents().clear();
        AppMetrica.getAdRevenues().clear();
        // New empty lists replace the static ones, leaving any list still referenced elsewhere
        // untouched.
        Utils.appsList = new ArrayList<>();
        Utils.listAppsToClean = new ListApps();
        Utils.mediaStoreFileList = new ArrayList<>();
        Utils.emptyFolders = new ArrayList<>();
        Utils.totalDeletedMediaStoreFilesSize = 0;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // A Class argument means a static field, set with a null receiver. Any other object means
        // an instance field of its runtime class. Only fields declared on that exact class are
        // found, not inherited ones.
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Field field = type.getDeclaredField(name);
        // Lets private fields be written. A static final field would still refuse the set.
        field.setAccessible(true);
        field.set(target instanceof Class ? null : target, value);
    }
}
