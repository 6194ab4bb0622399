/*
 * Result type for these cast operations; K and L implement it.
 */
package com.google.android.gms.cast;

public interface D extends com.google.android.gms.common.api.r {
}
