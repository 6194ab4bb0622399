// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

/** The Cast API with no device connected: every call finds no session. */
final class e implements d {
    @Override
    public double a(com.google.android.gms.common.api.i client) {
        throw new IllegalStateException("Not connected to a device");
    }

    @Override
    public com.google.android.gms.common.api.n<Status> a(com.google.android.gms.common.api.i client, String target) {
        throw new IllegalStateException("Not connected to a device");
    }

    @Override
    public com.google.android.gms.common.api.n<Status> a(com.google.android.gms.common.api.i client, String target, String message) {
        throw new IllegalStateException("Not connected to a device");
    }

    @Override
    public com.google.android.gms.common.api.n<c> a(com.google.android.gms.common.api.i client, String target, boolean flag) {
        throw new IllegalStateException("Not connected to a device");
    }

    @Override
    public void a(com.google.android.gms.common.api.i client, double level) {
        throw new IllegalStateException("Not connected to a device");
    }

    @Override
    public void a(com.google.android.gms.common.api.i client, String target, l callback) {
        throw new IllegalStateException("Not connected to a device");
    }

    @Override
    public void a(com.google.android.gms.common.api.i client, boolean enabled) {
        throw new IllegalStateException("Not connected to a device");
    }

    @Override
    public void b(com.google.android.gms.common.api.i client, String target) {
        throw new IllegalStateException("Not connected to a device");
    }

    @Override
    public boolean b(com.google.android.gms.common.api.i client) {
        throw new IllegalStateException("Not connected to a device");
    }

    @Override
    public int c(com.google.android.gms.common.api.i client) {
        throw new IllegalStateException("Not connected to a device");
    }

    @Override
    public ApplicationMetadata d(com.google.android.gms.common.api.i client) {
        throw new IllegalStateException("Not connected to a device");
    }

    @Override
    public String e(com.google.android.gms.common.api.i client) {
        throw new IllegalStateException("Not connected to a device");
    }
}
