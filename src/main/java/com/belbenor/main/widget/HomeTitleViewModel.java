/*
 * View model for the home page's title bar: one binding command passes a tap to a listener the
 * page sets.
 */
package com.belbenor.main.widget;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * HomeTitleViewModel: the home page's title bar; a tap on it runs the page's user listener.
 */
public class HomeTitleViewModel extends BaseViewModel {
    /**
     * Only one listener is kept; setting another replaces it.
     */
    private OnUserClickListener onUserClickListener;

    public HomeTitleViewModel(Application application) {
        super(application);
    }

    /**
     * 标题栏 被点击事件; nothing happens while no listener is set.
     */
    public BindingCommand titleClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (onUserClickListener != null) {
                onUserClickListener.onClick();
            }
        }
    });

    /**
     * Passing null makes title taps do nothing.
     */
    public void setOnUserClickListener(OnUserClickListener listener) {
        onUserClickListener = listener;
    }

    public interface OnUserClickListener {
        void onClick();
    }
}
