/*
 * Builds the Cast entry points once at class load: the client builder b, the API descriptor a
 * named "Cast.API" and the d implementation e exposed as b.
 */
package com.google.android.gms.cast;

public final class a_2 {
    private static final com.google.android.gms.common.api.b<com.google.android.gms.cast.internal.f, i> c;
    public static final com.google.android.gms.common.api.a_2<i> a;
    public static final d b;

    static {
        c = new b();
        a = new com.google.android.gms.common.api.a_2<>("Cast.API", c, com.google.android.gms.cast.internal.u.a);
        b = new e();
    }
}
