/*
 * Fully qualified ModuleInit class names; the two MainModuleInit entries are distinct classes in
 * different packages.
 */
package com.belbenor.baselib.init;

/**
 * 添加module 类名
 */
public class ModuleList {
    public static final String[] MODULES = new String[]{
            "com.belbenor.baselib.init.BaseModuleInit",             //基础库
            "com.belbenor.main.init.MainModuleInit",
            "com.belbenor.more.init.MainModuleInit",
    };
}
