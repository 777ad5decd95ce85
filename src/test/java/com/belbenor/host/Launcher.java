package com.belbenor.host;

import android.app.Activity;
import android.content.Intent;

import standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stand-in server on loopback and the app as a device would (README: start command):
 * the manifest's launcher activity,
 * the storage permission granted by the user, then each activity the app asks for, printing
 * every screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("server.base.url", server.baseUrl());
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() {
        AppHost.mediaStore();
        Activity splash = AppHost.launch();
        print(splash);
        Intent requested = AppHost.nextStarted(splash);
        Activity current = splash;
        if (requested != null) {
            Activity permissions = AppHost.start(requested);
            print(permissions);
            AppHost.answerPermissions(permissions, true);
            AppHost.returnResult(splash, requested, permissions);
        }
        for (int i = 0; i < 5; i++) {
            Intent next = AppHost.nextStarted(current);
            if (next == null || next.getComponent() == null) {
                System.out.println("REQUEST " + next);
                break;
            }
            current = AppHost.start(next);
            print(current);
        }
    }

    private static void print(Activity activity) {
        System.out.println("SCREEN " + AppHost.describe(activity));
    }
}
