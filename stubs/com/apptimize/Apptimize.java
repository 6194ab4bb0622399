// Stand-in for the Apptimize SDK's Apptimize class, which no registry serves. No experiments run:
// a feature flag is off unless set here, and there is no test info.
package com.apptimize;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Apptimize {
    private static final Set<String> flagsOn = new HashSet<>();

    public static synchronized boolean isFeatureFlagOn(String name) {
        return flagsOn.contains(name);
    }

    /** Turns a flag on or off, as a dashboard would. */
    public static synchronized void setFeatureFlag(String name, boolean on) {
        if (on) {
            flagsOn.add(name);
        } else {
            flagsOn.remove(name);
        }
    }

    public static Map<String, ApptimizeTestInfo> getTestInfo() {
        return Collections.emptyMap();
    }
}
