package com.belbenor.baselib.init;

import android.app.Application;

/**
 * 各个module通过此方法进行初始化
 */
public interface ModuleInit {
    /**
     * 第一时间初始化
     */
    boolean onInitAhead(Application application);

    /**
     * 低优先级初始化
     */
    boolean onInitLow(Application application);
}
