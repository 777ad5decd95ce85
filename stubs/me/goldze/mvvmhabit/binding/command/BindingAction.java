// Stand-in for MVVMHabit's binding action (library not served): the work a command runs.
package me.goldze.mvvmhabit.binding.command;

public interface BindingAction {
    void call();
}
