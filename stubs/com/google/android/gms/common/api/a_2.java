// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.common.api;

/** A named API with its client builder and client key. */
public final class a_2<O> {
    private final String a;
    private final b<?, O> b;
    private final Object c;

    public <C extends c> a_2(String name, b<C, O> builder, Object clientKey) {
        this.a = name;
        this.b = builder;
        this.c = clientKey;
    }
}
