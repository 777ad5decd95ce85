/*
 * Implements both ModuleInit hooks for this module. Each hook only writes a debug log line and
 * returns false.
 */
package com.belbenor.main.init;

import android.app.Application;

import com.belbenor.baselib.init.ModuleInit;

import me.goldze.mvvmhabit.utils.KLog;

public class MainModuleInit implements ModuleInit {

    @Override
    public boolean onInitLow(Application application) {
        KLog.d("Main组件初始化 -- onInitLow");
        return false;
    }

    @Override
    public boolean onInitAhead(Application application) {
        KLog.d("Main组件初始化 -- onInitAhead");
        return false;
    }
}
