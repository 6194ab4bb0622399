// Stand-in for Chromium's CommandLine, which no registry serves.
package org.chromium.base;

import java.util.HashMap;
import java.util.Map;

/** The browser's command-line switches, kept in memory. */
public class CommandLine {
    private static final CommandLine sInstance = new CommandLine();
    private final Map<String, String> mSwitches = new HashMap<>();

    public static CommandLine getInstance() {
        return sInstance;
    }

    public void appendSwitchWithValue(String name, String value) {
        mSwitches.put(name, value);
    }

    public boolean hasSwitch(String name) {
        return mSwitches.containsKey(name);
    }

    public String getSwitchValue(String name) {
        return mSwitches.get(name);
    }
}
