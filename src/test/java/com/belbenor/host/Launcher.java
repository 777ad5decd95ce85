/*
 * Runs one full start of the app against a local StandInServer and prints what each screen shows;
 * it asserts nothing. The server's URL is put in the "server.base.url" property before any screen
 * opens. The server is stopped in finally even when a screen fails.
 */
package com.belbenor.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stand-in server on loopback and the app as a device would (README: start command):
 * the manifest's launcher activity, the storage permission granted by the user, then each
 * activity the app asks for, printing every screen reached and its dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl reports the one chosen.
        StandInServer server = StandInServer.start(0);
        System.setProperty("server.base.url", server.baseUrl());
        // a newer version than the app's is published; the user's saved setting checks for it
        server.setVersion(2, "1.1.0");
        AppHost.app().getSharedPreferences("setting_info", Context.MODE_PRIVATE).edit()
                .putBoolean("AutoCheckVersionToggle", true).commit();
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws InterruptedException {
        AppHost.mediaStore();
        Activity splash = AppHost.launch();
        print(splash);
        Intent requested = AppHost.nextStarted(splash);
        Activity current = splash;
        if (requested != null) {
            // The splash's first request is started and answered as a granted permission request.
            // Its result then goes back to the splash so the splash can go on.
            Activity permissions = AppHost.start(requested);
            print(permissions);
            AppHost.answerPermissions(permissions, true);
            AppHost.returnResult(splash, requested, permissions);
        }
        // At most five further screens, so a cycle of screens cannot run forever.
        for (int i = 0; i < 5; i++) {
            Intent next = AppHost.nextStarted(current);
            // An intent without a component cannot be started here, so it is printed as a REQUEST
            // and ends the walk.
            if (next == null || next.getComponent() == null) {
                if (next != null) {
                    System.out.println("REQUEST " + next);
                }
                break;
            }
            current = AppHost.start(next);
            print(current);
        }
    }

    /** The screen as it shows two seconds after it opened, with its dialogs. */
    private static void print(Activity activity) throws InterruptedException {
        // HTTP answers are awaited after the clock has run, so dialogs they lead to are showing
        // before printing.
        AppHost.idleFor(2000);
        AppHost.awaitCalls();
        System.out.println("SCREEN " + AppHost.describe(activity));
        for (List<String> dialog : AppHost.dialogs()) {
            System.out.println("DIALOG " + dialog);
        }
    }
}
