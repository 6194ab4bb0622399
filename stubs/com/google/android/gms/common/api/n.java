// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.common.api;

/** A result still to come; the callback gets it once set. */
public abstract class n<R> {
    public abstract void a(p callback);
}
