/*
 * The app's one background worker for database and network work. Tasks run one at a time in the
 * order they were queued, as callers expect (a write queued before a read is seen by that read).
 * A task queued from the worker itself runs at once on it, so a task may wait for one it queued.
 */
package com.fennenex.browser.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NtentThreadPool {

    private static ExecutorService instance;
    private static volatile Thread worker;

    public static synchronized ExecutorService getInstance() {
        if (instance == null) {
            instance = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, "NtentThreadPool");
                            // The worker never keeps the process alive.
                            thread.setDaemon(true);
                            worker = thread;
                            return thread;
                        }
                    }) {
                @Override
                public void execute(Runnable command) {
                    if (Thread.currentThread() == worker) {
                        command.run();
                    } else {
                        super.execute(command);
                    }
                }
            };
        }
        return instance;
    }
}
