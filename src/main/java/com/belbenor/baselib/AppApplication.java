/*
 * Application subclass that adds nothing to the BaseApplication it extends.
 */
package com.belbenor.baselib;

import me.goldze.mvvmhabit.base.BaseApplication;

public class AppApplication extends BaseApplication {
}
