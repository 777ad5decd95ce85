/*
 * Logs uncaught exceptions to a file and then passes them on. init must run first: it records the
 * log path, remembers the previous default handler and installs this one as the default for
 * threads with no handler of their own. uncaughtException then appends a timestamped entry and
 * forwards the exception to the remembered handler.
 */
package com.belbenor.baselib.crash;

import android.content.Context;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把异常和时间追加到崩溃日志，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static class Holder {
        public static final CrashHandler INSTANCE = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return Holder.INSTANCE;
    }

    private Thread.UncaughtExceptionHandler defaultHandler;
    private String crashLogPath;

    public void init(Context context, String crashLogPath) {
        this.crashLogPath = crashLogPath;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Installing twice must not make this handler its own predecessor.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The writer opens in append mode, so each crash adds an entry: a "yyyy-MM-dd HH:mm:ss
        // threadName" line followed by the stack trace.
        try (PrintWriter writer = new PrintWriter(new FileWriter(crashLogPath, true))) {
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                    + " " + thread.getName());
            ex.printStackTrace(writer);
        } catch (IOException e) {
            // A write failure is only logged, so the crash still reaches the previous handler.
            Log.e("CrashHandler", "cannot write " + crashLogPath, e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
