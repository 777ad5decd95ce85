/*
 * Robolectric tests of the splash page's start-up paths. With storage permission already granted,
 * it opens MainActivity after a delay and finishes. Without it, it starts PermissionsActivity for
 * result with request code 4097 and moves on once the permission is granted. When still refused,
 * it keeps itself open behind a MaterialDialog that asks again or exits. Started with
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT, it finishes at once. AppHost helpers launch the activities, run
 * queued work and read the intents each activity started.
 */
package com.belbenor.main.page.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.content.DialogInterface;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbenor.host.AppHost;
import com.belbenor.main.page.main.MainActivity;
import com.pelnemex.permission.ui.PermissionsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Granting this on the shadow application before launch is what lets the first test skip the
     * permission request.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void withPermissionOpensHomePageAfterItsDelays() throws InterruptedException {
        shadowOf(AppHost.app()).grantPermissions(STORAGE);
        Activity splash = AppHost.launch();
        // Nothing is started right at launch, so the move to MainActivity waits for a delay.
        assertEquals(null, AppHost.nextStarted(splash));
        // Advancing the main looper by two seconds covers the delay, but the timer's result comes
        // from another thread, so the polling loop below is still needed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = null;
        // Polls at most 50 times at 50 ms, about 2.5 s in all, running the main thread's queue
        // after each sleep so work posted back by the timer executes. If nothing arrives, next
        // stays null and the assertion below fails with a NullPointerException rather than an
        // assertion message.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(50); // the RxJava timer runs on its own thread
            AppHost.idle();
            next = AppHost.nextStarted(splash);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutPermissionAsksThenOpensHomePageWhenGranted() {
        Activity splash = AppHost.launch();
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(PermissionsActivity.class.getName(), request.intent.getComponent().getClassName());
        // The refusal test expects this same code on the repeated request.
        assertEquals(4097, request.requestCode);
        // The permission page is driven by hand: started from the captured intent, answered with a
        // grant, and its result handed back to the splash page that asked.
        Activity permissions = AppHost.start(request.intent);
        AppHost.answerPermissions(permissions, true);
        AppHost.returnResult(splash, request.intent, permissions);
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void stillRefusedShowsDialogThatAsksAgainOrExits() {
        Activity splash = AppHost.launch();
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        Activity permissions = AppHost.start(request.intent);
        AppHost.answerPermissions(permissions, false);
        AppHost.returnResult(splash, request.intent, permissions);
        // A refusal keeps the splash page alive and shows a dialog instead of finishing.
        assertFalse(splash.isFinishing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The positive button repeats the request with the same code 4097; idling first lets the
        // click's posted work run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(4097, shadowOf(splash).getNextStartedActivityForResult().requestCode);

        // The negative button, clicked on the same dialog afterwards, finishes the splash page.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void broughtToFrontFinishesAtOnce() {
        Intent intent = new Intent(AppHost.app(), SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Finishing is checked right after the start, so the page gives up during creation without
        // asking for anything.
        Activity splash = AppHost.start(intent);
        assertTrue(splash.isFinishing());
    }
}
