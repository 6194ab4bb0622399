/*
 * Listener with a single no-argument callback for status updates.
 */
package com.google.android.gms.cast;

public interface F {
    void onStatusUpdated();
}
