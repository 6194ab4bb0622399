// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.auth;

/** A request for the change events of an account. */
public class AccountChangeEventsRequest {
}
