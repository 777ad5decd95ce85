// Stand-in for the maker's logger (not available): named loggers that hand each line to their
// publishers; the static log/error calls go to every logger made so far and to logcat.
package com.pelnemex.common.logger;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Logger {
    private static final Map<String, Logger> LOGGERS = new ConcurrentHashMap<>();
    private final String name;
    private final List<FilePublisher> publishers = new CopyOnWriteArrayList<>();

    private Logger(String name) {
        this.name = name;
    }

    public static Logger getLogger(String name) {
        return LOGGERS.computeIfAbsent(name, Logger::new);
    }

    public void addPublisher(FilePublisher publisher) {
        publishers.add(publisher);
    }

    public void removePublisher(FilePublisher publisher) {
        publishers.remove(publisher);
    }

    public static void log(String message) {
        Log.i("Logger", message);
        for (Logger logger : LOGGERS.values()) {
            for (FilePublisher publisher : logger.publishers) {
                publisher.publish(logger.name + " " + message);
            }
        }
    }

    public static void error(Throwable e, String message) {
        log(message + ": " + Log.getStackTraceString(e));
    }
}
