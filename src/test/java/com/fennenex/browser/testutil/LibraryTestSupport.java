package com.fennenex.browser.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.search.history.HistoryManager;
import com.fennenex.browser.utils.NtentThreadPool;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Helpers for the library screens' tests: waiting for background work, catching bus events. */
public final class LibraryTestSupport {

    private LibraryTestSupport() {
    }

    /** Starts the activity the intent names (a brand class) and waits for its first loads. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            settle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper and waits for NtentThreadPool until neither has work left. */
    public static void settle() {
        ExecutorService pool = NtentThreadPool.getInstance();
        // A task handed to a thread that is still starting is neither queued nor active yet.
        if (pool instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) pool).prestartAllCoreThreads();
        }
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 3; i++) {
            try {
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).get(5, TimeUnit.SECONDS);
                while (busy(pool)) {
                    Thread.sleep(2);
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle && !busy(pool) ? quiet + 1 : 0;
        }
    }

    /** Idles the main looper until the condition holds (other threads, such as a Filter's, deliver there). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met");
        }
    }

    private static boolean busy(ExecutorService pool) {
        if (pool instanceof ThreadPoolExecutor) {
            ThreadPoolExecutor executor = (ThreadPoolExecutor) pool;
            return executor.getActiveCount() > 0 || !executor.getQueue().isEmpty();
        }
        return false;
    }

    /** Stores a visited page with the given time (HistoryManager itself stamps visits with now). */
    public static void addHistory(String title, String url, long timestamp) {
        try {
            Field field = HistoryManager.class.getDeclaredField("mDb");
            field.setAccessible(true);
            Object db = field.get(DbManager.getHistoryManager());
            Method add = db.getClass().getDeclaredMethod("addSearchHistory", String.class, String.class, String.class,
                    String.class, long.class, int.class);
            add.setAccessible(true);
            add.invoke(db, title, url, url, "", timestamp, 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Records the LaunchURLEvents posted on the bus while registered. */
    public static class UrlCatcher implements EventReceiver {
        public final List<String> urls = new ArrayList<>();

        public UrlCatcher() {
            OttoBus.getInstance().register(this);
        }

        @ReceivesEvent(LaunchURLEvent.class)
        public void onLaunchUrl(LaunchURLEvent event) {
            urls.add(event.getUrl());
        }

        @Override
        public void onRegisteredToBus(int handlersCount) {
        }
    }
}
