// Stand-in for Chromium's DeferredStartupHandler, which no registry serves.
package org.chromium.chrome.browser;

import android.os.Looper;
import android.os.MessageQueue;

/** Runs start-up work once the UI thread has nothing else to do. */
public class DeferredStartupHandler {
    private static final DeferredStartupHandler sInstance = new DeferredStartupHandler();

    public static DeferredStartupHandler getInstance() {
        return sInstance;
    }

    public void addDeferredTask(final Runnable task) {
        Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                task.run();
                return false;
            }
        });
    }
}
