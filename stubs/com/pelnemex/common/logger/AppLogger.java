// Stand-in for the maker's app logger (not available): tagged lines to logcat and to the file
// logs of Logger.
package com.pelnemex.common.logger;

public class AppLogger {
    public static void info(String tag, String message) {
        Logger.log("I/" + tag + ": " + message);
    }

    public static void debug(String tag, String message) {
        Logger.log("D/" + tag + ": " + message);
    }

    public static void error(Throwable e, String message) {
        Logger.error(e, "E/" + message);
    }
}
