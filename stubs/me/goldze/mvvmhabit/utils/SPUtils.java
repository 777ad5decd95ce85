// Stand-in for MVVMHabit's SharedPreferences utility (library not served): getInstance() is the store of
// the application's default file, getBoolean(key, default) reads and put(key, value) writes a boolean.
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import me.goldze.mvvmhabit.base.BaseApplication;

public class SPUtils {
    private final SharedPreferences preferences;

    private SPUtils() {
        preferences = BaseApplication.getInstance().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return new SPUtils();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
