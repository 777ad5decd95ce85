// Stand-in for MVVMHabit's toast utility (library not served): shows a short toast on the main
// thread, from any thread. showShort(text) for a text or a string resource.
package me.goldze.mvvmhabit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import me.goldze.mvvmhabit.base.BaseApplication;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(final CharSequence text) {
        MAIN.post(() -> Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showShort(int resId) {
        showShort(BaseApplication.getInstance().getString(resId));
    }
}
