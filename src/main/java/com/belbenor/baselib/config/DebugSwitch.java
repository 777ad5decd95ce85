/*
 * Plain mutable statics: until they are filled, the strings read null and debugSwitch reads false.
 */
package com.belbenor.baselib.config;

/**
 * 构建信息与调试开关，由 GlobalApplication 从 manifest 的 meta-data 读入
 */
public class DebugSwitch {
    public static String BUILD_DATE;
    public static String CATEGORY;
    public static boolean debugSwitch;
}
