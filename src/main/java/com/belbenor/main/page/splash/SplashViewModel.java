/*
 * View model for the splash screen that adds nothing to BaseViewModel; its onCreate only calls the
 * parent.
 */
package com.belbenor.main.page.splash;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class SplashViewModel extends BaseViewModel {

    public SplashViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
