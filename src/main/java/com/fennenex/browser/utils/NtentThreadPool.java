/*
 * The app's one pool of background threads for database and network work.
 */
package com.fennenex.browser.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NtentThreadPool {

    private static final int THREAD_COUNT = 4;
    private static ExecutorService instance;

    public static synchronized ExecutorService getInstance() {
        if (instance == null) {
            final AtomicInteger count = new AtomicInteger();
            instance = Executors.newFixedThreadPool(THREAD_COUNT, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "NtentThreadPool-" + count.incrementAndGet());
                    // Pool threads never keep the process alive.
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return instance;
    }
}
