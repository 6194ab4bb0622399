// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast;

/** Options for launching an application. */
public final class LaunchOptions {
    final int a;
    boolean b;
    String c;

    LaunchOptions(int versionCode, boolean relaunchIfRunning, String language) {
        this.a = versionCode;
        this.b = relaunchIfRunning;
        this.c = language;
    }
}
