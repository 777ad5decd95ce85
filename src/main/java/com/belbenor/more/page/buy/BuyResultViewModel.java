/*
 * View model for the purchase-result page that keeps no state and adds nothing beyond delegating
 * construction and onCreate to BaseViewModel.
 */
package com.belbenor.more.page.buy;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * BuyResultViewModel
 *
 */
public class BuyResultViewModel extends BaseViewModel{
    /**
     * 构造函数
     *
     * @param application 上下文
     */
    public BuyResultViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
