// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.common.api;

/** A result carrying a status. */
public interface r {
    Status d();
}
