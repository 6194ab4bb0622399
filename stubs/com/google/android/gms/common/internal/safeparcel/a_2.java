// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/** Thrown when a parcel does not hold the object it should. */
public class a_2 extends RuntimeException {
    public a_2(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
