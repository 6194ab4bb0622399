// Stand-in for the obfuscated protobuf-nano runtime name that the bundled gms messages use; it hands the work to the served com.google.protobuf.nano:protobuf-javanano.
package com.google.android.gms.a;

import com.google.protobuf.nano.InternalNano;

/** The lazy-init lock and the array equality and hashing that messages use. */
public final class ao {
    public static final Object a = InternalNano.LAZY_INIT_LOCK;

    public static boolean a(Object[] first, Object[] second) {
        return InternalNano.equals(first, second);
    }

    public static int a(Object[] values) {
        return InternalNano.hashCode(values);
    }

    public static boolean a(long[] first, long[] second) {
        return InternalNano.equals(first, second);
    }

    public static int a(long[] values) {
        return InternalNano.hashCode(values);
    }
}
