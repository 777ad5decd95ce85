// Stand-in for the maker's thread manager (not available): one shared pool of worker threads.
package com.pelnemex.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /** Runs the task on a worker thread. */
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
