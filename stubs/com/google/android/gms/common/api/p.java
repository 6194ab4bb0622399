// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.common.api;

/** Receives a result. */
public interface p<R extends r> {
    void onResult(R result);
}
