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

    /** Replaces the switches with those of args: args[0] is the program, then "--name[=value]". */
    public static void init(String[] args) {
        sInstance.mSwitches.clear();
        for (int i = 1; args != null && i < args.length; i++) {
            if (args[i].startsWith("--")) {
                int eq = args[i].indexOf('=');
                sInstance.mSwitches.put(eq < 0 ? args[i].substring(2) : args[i].substring(2, eq),
                        eq < 0 ? "" : args[i].substring(eq + 1));
            }
        }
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
