/*
 * Listener with a single no-argument callback for metadata updates.
 */
package com.google.android.gms.cast;

public interface E {
    void onMetadataUpdated();
}
