// Stand-in for MVVMHabit's unit conversion utility (library not served): a(dp) in pixels.
package me.goldze.mvvmhabit.j;

import android.content.res.Resources;

public class a_2 {
    public static int a(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
