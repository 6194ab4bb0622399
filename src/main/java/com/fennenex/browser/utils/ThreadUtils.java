/*
 * Moves results from the background threads to the UI thread.
 */
package com.fennenex.browser.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    /**
     * Receives the result of an asynchronous lookup.
     */
    public interface ReceiveListener<T> {
        void onReceive(T value);
    }

    /**
     * Wraps listener so that its onReceive runs on the UI thread, whatever thread delivers the
     * value. A null listener gives a wrapper that drops the value.
     */
    public static <T> ReceiveListener<T> getWrapperListener(final ReceiveListener<T> listener) {
        return new ReceiveListener<T>() {
            @Override
            public void onReceive(final T value) {
                if (listener == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReceive(value);
                    }
                });
            }
        };
    }

    /**
     * Runs at once on the UI thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
