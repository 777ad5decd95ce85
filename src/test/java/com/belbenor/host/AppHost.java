/*
 * Drives the app from tests and the Launcher. prepare runs before the application's onCreate.
 * start and startNext turn requested intents into running activities, and answerPermissions and
 * returnResult feed back what the system would. The idle methods and awaitCalls drain the main
 * looper and pending HTTP calls. Activities are built through Robolectric controllers, so each
 * requested intent must be fetched with nextStarted and started here. The text readers walk view
 * trees to report what a screen or dialog shows.
 */
package com.belbenor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What the device and the user do for the app under Robolectric, shared by the launcher and the
 * tests: ARouter's route cache, starting the activities the app asks for, answering permission
 * requests, reading a screen.
 */
public final class AppHost {
    /**
     * Package whose generated classes become the route cache's entries; its dotted form prefixes
     * each class name.
     */
    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    private AppHost() {
    }

    /**
     * Before the application starts: the device's storage is mounted; forget earlier routes and
     * seed the cache as the dex scan would.
     */
    public static void prepare(Application app) {
        // Set here, before onCreate, so the application's start code already sees storage as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            try {
                // ARouter keeps static state across tests, so the previous instance is torn down
                // before the next application initialises it again.
                ARouter.getInstance().destroy();
            } catch (RuntimeException notYetInitialised) {
                // first start in this class loader
            }
            // Warehouse.clear is reached by reflection and empties the route tables loaded in an
            // earlier test.
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // The stored set is paired with the installed versionName and versionCode, so the
            // cache reads as made for this install. commit writes synchronously, so the values are
            // in place when onCreate reads them.
            app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routeClasses())
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Set<String> routeClasses() throws Exception {
        Set<String> names = new HashSet<>();
        // Every classpath entry holding that package is checked. Only plain folders are listed, so
        // route classes inside jars are not found.
        Enumeration<URL> dirs = AppHost.class.getClassLoader().getResources(ROUTES.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            if ("file".equals(dir.getProtocol())) {
                for (File f : new File(dir.toURI()).listFiles()) {
                    if (f.getName().endsWith(".class")) {
                        names.add(ROUTES + "." + f.getName().replace(".class", ""));
                    }
                }
            }
        }
        return names;
    }

    /** The device's MediaStore images provider, answered by the stand-in from the storage's files. */
    public static void mediaStore() {
        // Registers the provider class under the MediaStore authority, so the app's queries on
        // MediaStore URIs are answered by it.
        Robolectric.setupContentProvider(standin.media.MediaImagesProvider.class, android.provider.MediaStore.AUTHORITY);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity an intent names, as the system would, and runs its posted work. */
    public static <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume; idle then runs what those
            // callbacks posted to the main looper.
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            controller.setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The manifest's launcher activity, started from the home screen. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** The next activity the app asked for (from the application or the given activity), or null. */
    public static Intent nextStarted(Activity from) {
        // The activity's queue is read before the application's, and each read removes the intent
        // it returns.
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        // A permission-request intent is dropped by calling again, which takes the next intent
        // from the same queues. The recursion ends when both queues are empty.
        intent = intent != null ? intent : shadowOf(app()).getNextStartedActivity();
        // the system's permission dialog: answered with answerPermissions
        return intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())
                ? nextStarted(from) : intent;
    }

    /** Starts the next activity the app asked for; fails when it asked for none. */
    public static <T extends Activity> T startNext(Activity from) {
        Intent intent = nextStarted(from);
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(intent);
    }

    /** The user's answer to the activity's last permission request. */
    public static void answerPermissions(Activity activity, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, either all granted or all denied.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            // Granting on the shadow application makes later permission checks pass too, not only
            // this callback.
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        // Delivered straight to the activity, as on return from the system dialog; idle then runs
        // what the callback posted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** Hands a finished activity's result back to the activity that asked for it with {@code requested}. */
    public static void returnResult(Activity caller, Intent requested, Activity finished) {
        // requested must be the intent the caller started, since Robolectric matches it to find
        // the request code. The finished activity's result code and data are passed on unchanged.
        shadowOf(caller).receiveResult(requested, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    public static void idle() {
        // Runs what is already due on the main looper without moving its clock, so delayed work
        // stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the device's clock run ms on, running what falls due (delays, animations). */
    public static void idleFor(long ms) {
        // For example, idleFor(2000) runs a 500 ms delay and then a 1500 ms animation queued
        // behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits (10 s at most) until the app's HTTP calls on the shared client are answered, then runs what they posted. */
    public static void awaitCalls() throws InterruptedException {
        Dispatcher dispatcher = com.pelnemex.common.network.HttpClientHolder.getInstance().getClient().dispatcher();
        // The deadline is wall-clock time. Once it passes, the method returns without failing, and
        // the caller sees whatever state the calls reached.
        long end = System.currentTimeMillis() + 10_000;
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            // Polled every 20 ms, since the calls run on OkHttp's own threads.
            Thread.sleep(20);
        }
        idle();
    }

    /** The texts of each dialog on screen, one list per dialog. */
    public static List<List<String>> dialogs() {
        List<List<String>> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shadow keeps every dialog ever shown, including dismissed ones, so only those
            // still showing are read.
            if (dialog.isShowing()) {
                List<String> texts = new ArrayList<>();
                collectTexts(dialog.getWindow().getDecorView(), texts);
                shown.add(texts);
            }
        }
        return shown;
    }

    /** The activity's name and the texts it shows. */
    public static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getSimpleName() + " " + texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too, and empty texts are left out. The walk
        // is depth-first, so texts come in view-tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
