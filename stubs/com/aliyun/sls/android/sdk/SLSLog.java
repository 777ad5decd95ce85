// Stand-in for the Aliyun SLS client's log switch: enableLog() turns on the client's logcat output.
package com.aliyun.sls.android.sdk;

import android.util.Log;

public class SLSLog {
    public static final String TAG = "SLS";
    private static volatile boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    static void log(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }
}
