// Stand-in for MVVMHabit's SharedPreferences utility (library not served): b() is the store of
// the application's default file, a(key, default) reads and e(key, value) writes a boolean.
package me.goldze.mvvmhabit.j;

import android.content.Context;
import android.content.SharedPreferences;

import me.goldze.mvvmhabit.base.BaseApplication;

public class f {
    private final SharedPreferences preferences;

    private f() {
        preferences = BaseApplication.getInstance().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static f b() {
        return new f();
    }

    public boolean a(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void e(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
