/*
 * View model for the purchase page; it holds no fields and only passes construction and onCreate
 * through to BaseViewModel.
 */
package com.belbenor.more.page.buy;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * BuyViewModel
 *
 */
public class BuyViewModel extends BaseViewModel{
    /**
     * 构造函数
     *
     * @param application 上下文
     */
    public BuyViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
