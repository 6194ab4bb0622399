// Stand-in for Chromium's ActivityState, which no registry serves.
package org.chromium.base;

/** Activity lifecycle states as ApplicationStatus reports them. */
public final class ActivityState {
    public static final int CREATED = 1;
    public static final int STARTED = 2;
    public static final int RESUMED = 3;
    public static final int PAUSED = 4;
    public static final int STOPPED = 5;
    public static final int DESTROYED = 6;

    private ActivityState() {}
}
