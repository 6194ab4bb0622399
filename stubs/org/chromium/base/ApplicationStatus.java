// Stand-in for Chromium's ApplicationStatus, which no registry serves.
package org.chromium.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Tracks the lifecycle state of every activity of the application (see ChromeApplication). */
public class ApplicationStatus {
    private static final Map<Activity, Integer> sStates = new LinkedHashMap<>();

    public static void initialize(Application application) {
        // This stub only records each activity's latest state in a map and notifies no state
        // listeners, unlike Chromium's ApplicationStatus, which reports every change to its
        // registered listeners.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                sStates.put(activity, ActivityState.CREATED);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStates.put(activity, ActivityState.STARTED);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sStates.put(activity, ActivityState.RESUMED);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                sStates.put(activity, ActivityState.PAUSED);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStates.put(activity, ActivityState.STOPPED);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}

            @Override
            public void onActivityDestroyed(Activity activity) {
                sStates.remove(activity);
            }
        });
    }

    public static int getStateForActivity(Activity activity) {
        Integer state = sStates.get(activity);
        return state == null ? ActivityState.DESTROYED : state;
    }

    public static List<WeakReference<Activity>> getRunningActivities() {
        List<WeakReference<Activity>> list = new ArrayList<>();
        for (Activity activity : sStates.keySet()) list.add(new WeakReference<>(activity));
        return list;
    }
}
