/*
 * Declares the cast operations offered on a client. Every method takes the client first. Some
 * return a pending result n, and the others act synchronously and declare IOException or
 * IllegalStateException. G sends its messages through the three-argument a.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

public interface d {
    double a(com.google.android.gms.common.api.i client) throws IllegalStateException;

    com.google.android.gms.common.api.n<Status> a(com.google.android.gms.common.api.i client, String target);

    /**
     * G calls this to send a message string on a namespace, then attaches an H to the returned
     * result.
     */
    com.google.android.gms.common.api.n<Status> a(com.google.android.gms.common.api.i client, String target, String message);

    com.google.android.gms.common.api.n<c> a(com.google.android.gms.common.api.i client, String target, boolean flag);

    void a(com.google.android.gms.common.api.i client, double level) throws IOException, IllegalArgumentException, IllegalStateException;

    /**
     * The callback l is tied to the target string for this client.
     */
    void a(com.google.android.gms.common.api.i client, String target, l callback) throws IOException, IllegalStateException;

    void a(com.google.android.gms.common.api.i client, boolean enabled) throws IOException, IllegalStateException;

    void b(com.google.android.gms.common.api.i client, String target) throws IOException, IllegalArgumentException;

    boolean b(com.google.android.gms.common.api.i client) throws IllegalStateException;

    int c(com.google.android.gms.common.api.i client) throws IllegalStateException;

    ApplicationMetadata d(com.google.android.gms.common.api.i client) throws IllegalStateException;

    String e(com.google.android.gms.common.api.i client) throws IllegalStateException;
}
