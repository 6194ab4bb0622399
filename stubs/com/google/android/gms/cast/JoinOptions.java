// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast;

/** Options for joining a running application. */
public final class JoinOptions {
    final int a;
    int b;

    JoinOptions(int versionCode, int connectionType) {
        this.a = versionCode;
        this.b = connectionType;
    }
}
