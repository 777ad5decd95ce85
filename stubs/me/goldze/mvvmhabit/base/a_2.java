// Stand-in for MVVMHabit's activity stack manager (library not served): e() is the manager,
// b/c add and remove an activity, a() finishes every activity.
package me.goldze.mvvmhabit.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final List<Activity> activities = new ArrayList<>();

    public static a_2 e() {
        return INSTANCE;
    }

    public void b(Activity activity) {
        activities.add(activity);
    }

    public void c(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity on the stack. */
    public void a() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
