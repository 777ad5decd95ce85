// Stand-in for MVVMHabit's binding command (library not served): runs its action on execute().
package me.goldze.mvvmhabit.h.a;

public class b_2 {
    private final a_2 execute;

    public b_2(a_2 execute) {
        this.execute = execute;
    }

    public void a() {
        if (execute != null) {
            execute.call();
        }
    }
}
