// Stand-in for MVVMHabit's toast utility (library not served): shows a short toast on the main
// thread, from any thread. e(text) for a text, f(resId) for a string resource.
package me.goldze.mvvmhabit.j;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import me.goldze.mvvmhabit.base.BaseApplication;

public class i {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void e(final CharSequence text) {
        MAIN.post(() -> Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show());
    }

    public static void f(int resId) {
        e(BaseApplication.getInstance().getString(resId));
    }
}
