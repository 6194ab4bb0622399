// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.common.api;

/** The API client handed to the bundled Cast calls. */
public abstract class i {
}
