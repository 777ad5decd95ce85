package com.belbenor.main.widget;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.h.a.a_2;
import me.goldze.mvvmhabit.h.a.b_2;

/**
 * HomeTitleViewModel: the home page's title bar; a tap on it runs the page's user listener.
 */
public class HomeTitleViewModel extends BaseViewModel {
    private OnUserClickListener onUserClickListener;

    public HomeTitleViewModel(Application application) {
        super(application);
    }

    /**
     * 标题栏 被点击事件; nothing happens while no listener is set.
     */
    public b_2 titleClickCommand = new b_2(new a_2() {
        @Override
        public void call() {
            if (onUserClickListener != null) {
                onUserClickListener.onClick();
            }
        }
    });

    public void setOnUserClickListener(OnUserClickListener listener) {
        onUserClickListener = listener;
    }

    public interface OnUserClickListener {
        void onClick();
    }
}
