// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast.internal;

import java.io.IOException;

/** Sends messages of a namespace. */
public interface x {
    long a();

    void a(String namespace, String message, long requestId) throws java.io.IOException;
}
