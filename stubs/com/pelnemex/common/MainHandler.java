// Stand-in for the maker's main-thread handler (not available): get() and getInstance() are
// the same handler on the main looper.
package com.pelnemex.common;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    private static MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler get() {
        if (instance == null || instance.getLooper() != Looper.getMainLooper()) {
            instance = new MainHandler();
        }
        return instance;
    }

    public static MainHandler getInstance() {
        return get();
    }
}
