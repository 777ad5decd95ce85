// Stand-in for MVVMHabit's binding action (library not served): the work a command runs.
package me.goldze.mvvmhabit.h.a;

public interface a_2 {
    void call();
}
