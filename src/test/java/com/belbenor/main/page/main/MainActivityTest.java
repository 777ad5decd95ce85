/*
 * Drives the home page: reaching it from the splash, its measured layout and fade, the deletion of
 * old files when it opens, the version check against a local StandInServer, and its two tap
 * targets. Tests touch state that lasts for the whole process (the SettingsManager singleton and
 * the base-URL property). tearDown puts that state back and stops any server.
 */
package com.belbenor.main.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbenor.baselib.setting.SettingsManager;
import com.belbenor.baselib.util.ScreenUtils;
import com.belbenor.baselib.util.StorageUtils;
import com.belbenor.host.AppHost;
import com.belbenor.main.ViewIds;
import com.belbenor.main.page.photo.PhotoWallActivity;
import com.belbenor.more.page.user.UserActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        // Resets what autoCheck wrote into the shared singleton, which a later test in this
        // process would otherwise read.
        autoCheck(false);
        System.clearProperty("server.base.url");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void splashRouteOpensHomePage() throws Exception {
        // Granted before launch, so the app finds the storage permission already held.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = AppHost.launch();
        // the splash's 500 ms delay and 1500 ms animation, then its 500 ms timer off the main thread
        AppHost.idleFor(2000);
        Intent next = null;
        // Up to 250 rounds of 20 ms, about five seconds in all. Each round idles the looper so
        // that the start request posted by the timer is delivered.
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            AppHost.idle();
            next = AppHost.nextStarted(splash);
        }
        Activity home = AppHost.start(next);
        assertTrue(home instanceof MainActivity);
        assertTrue(AppHost.describe(home).contains("Pick a photo"));

        int width = ScreenUtils.getScreenWidth(home);
        View figure = home.findViewById(ViewIds.ivHome3);
        // Integer arithmetic left to right: for a width of 1080, 1080 * 4 / 5 = 864 and 864 * 573
        // / 1467 = 337. The page's value matches only when it is computed in that same order.
        assertEquals(width * 4 / 5 * 573 / 1467, figure.getLayoutParams().width);
        assertEquals(width * 4 / 5, figure.getLayoutParams().height);
        View titleImage = home.findViewById(ViewIds.homeTitleImage);
        // Multiplying before dividing keeps the fraction; 22 / 79 on its own would be 0 in integer
        // arithmetic.
        assertEquals(ScreenUtils.dp2px(home, 100) * 22 / 79, titleImage.getLayoutParams().height);

        // the fade starts when the page resumes and is cancelled when it pauses (Robolectric ends
        // animations at their first frame, so this is checked before any frame runs)
        Field field = MainActivity.class.getDeclaredField("alphaAnimator");
        field.setAccessible(true);
        Animator fade = (Animator) field.get(home);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The first pause stops any fade the launch started, so the resume below is what starts
        // it.
        instrumentation.callActivityOnPause(home);
        instrumentation.callActivityOnResume(home);
        assertTrue(fade.isStarted());
        instrumentation.callActivityOnPause(home);
        assertFalse(fade.isStarted());
    }

    @Test
    public void openingDeletesOldCacheFilesAndLogs() throws Exception {
        long hour = 60 * 60 * 1000L;
        // Cache files are aged 23 and 25 hours and logs 95 and 97 hours, so each pair brackets the
        // age limit applied to its folder.
        File oldCache = file(StorageUtils.cacheDir, "old.png", 25 * hour);
        File freshCache = file(StorageUtils.cacheDir, "fresh.png", 23 * hour);
        File oldLog = file(StorageUtils.logsDir, "old.txt", 97 * hour);
        File keptLog = file(StorageUtils.logsDir, "kept.txt", 95 * hour);
        openHome();
        // The loop waits up to about five seconds, in case deletion completes after openHome
        // returns.
        for (int i = 0; i < 250 && (oldCache.exists() || oldLog.exists()); i++) {
            Thread.sleep(20);
        }
        assertFalse(oldCache.exists());
        assertFalse(oldLog.exists());
        assertTrue(freshCache.exists());
        assertTrue(keptLog.exists());
    }

    @Test
    public void newerVersionOnTheServerShowsItsDialog() throws Exception {
        startServer(2, "1.1.0");
        autoCheck(true);
        // With version code 2 published and the check on, the dialog names 1.1.0.
        assertTrue(upgradeDialogAfterOpening().contains("Version 1.1.0 is available."));
    }

    @Test
    public void sameVersionNoAnswerOrCheckOffShowNoDialog() throws Exception {
        // Three cases, each on a fresh opening: the same version, a failed version request, and
        // the check turned off.
        startServer(1, "1.0.0");
        autoCheck(true);
        assertNull(upgradeDialogAfterOpening());
        server.setVersion(2, "1.1.0");
        // failNext makes the next call to the version path fail, so the newer version on the
        // server is not seen.
        server.failNext("api/app/version", 1, 500);
        assertNull(upgradeDialogAfterOpening());
        autoCheck(false);
        // The server still offers 1.1.0 here, so only the setting keeps the dialog away.
        assertNull(upgradeDialogAfterOpening());
    }

    @Test
    public void tapsOpenThePhotoAndUserPages() {
        Activity home = openHome();
        home.findViewById(ViewIds.tvTitle).performClick();
        assertEquals(PhotoWallActivity.class.getName(),
                AppHost.nextStarted(home).getComponent().getClassName());
        // the title bar's inner layout carries the title click command
        ((View) home.findViewById(ViewIds.homeTitleLayout).getParent()).performClick();
        assertEquals(UserActivity.class.getName(),
                AppHost.nextStarted(home).getComponent().getClassName());
    }

    private static Activity openHome() {
        ARouter.getInstance().build("/main/mainPage").navigation();
        return AppHost.startNext(null);
    }

    /** The version dialog's texts two seconds after the home page opened, or null. */
    private static List<String> upgradeDialogAfterOpening() throws Exception {
        openHome();
        AppHost.idleFor(2000);
        AppHost.awaitCalls();
        List<String> found = null;
        for (List<String> dialog : AppHost.dialogs()) {
            if (dialog.contains("New version")) {
                // At most one version dialog may be showing; a second match fails the test.
                assertNull(found);
                found = dialog;
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every shown dialog is dismissed, so the next opening in the same test starts with
            // none showing.
            dialog.dismiss();
        }
        return found;
    }

    private void startServer(int versionCode, String versionName) throws Exception {
        server = StandInServer.start(0);
        server.setVersion(versionCode, versionName);
        // Set after the server starts, so the property carries the port it chose.
        System.setProperty("server.base.url", server.baseUrl());
    }

    /**
     * The automatic check setting. SettingsManager reads it once per process, and Robolectric's
     * process outlives a test: set what a start with that saved setting would have read.
     */
    private static void autoCheck(boolean on) throws Exception {
        Field field = SettingsManager.class.getDeclaredField("autoCheckVersion");
        field.setAccessible(true);
        field.setBoolean(SettingsManager.getInstance(), on);
    }

    private static File file(String dir, String name, long age) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        // createNewFile returns false for a file that already exists, which is accepted.
        // setLastModified is asserted so that a wrong age cannot pass unnoticed.
        assertTrue(file.createNewFile() || file.exists());
        assertTrue(file.setLastModified(System.currentTimeMillis() - age));
        return file;
    }
}
