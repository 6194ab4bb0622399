/*
 * Result type exposing an ApplicationMetadata and two strings.
 */
package com.google.android.gms.cast;

public interface c extends com.google.android.gms.common.api.r {
    ApplicationMetadata a();

    String b();

    String c();
}
