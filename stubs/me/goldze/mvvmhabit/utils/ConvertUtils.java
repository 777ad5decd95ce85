// Stand-in for MVVMHabit's unit conversion utility (library not served): dp2px(dp) in pixels.
package me.goldze.mvvmhabit.utils;

import android.content.res.Resources;

public class ConvertUtils {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
