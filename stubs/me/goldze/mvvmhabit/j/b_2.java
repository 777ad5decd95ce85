// Stand-in for MVVMHabit's log utility (library not served): c(enabled) switches it, a(msg) logs.
package me.goldze.mvvmhabit.j;

import android.util.Log;

public class b_2 {
    private static final String TAG = "KLog";
    private static boolean enabled = true;

    public static void c(boolean isShowLog) {
        enabled = isShowLog;
    }

    public static void a(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
