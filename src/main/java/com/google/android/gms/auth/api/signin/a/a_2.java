/*
 * Gives one shared, lazily created reader over the private SharedPreferences file
 * "com.google.android.gms.signin". A static lock guards creation of the single instance, and an
 * instance lock serializes each preference read. Account lookups build a prefixed key, read the
 * stored string through b and parse it into a GoogleSignInAccount.
 */
package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public final class a_2 {
    /**
     * The single instance, created on the first call to a(Context) and returned by every call
     * after it.
     */
    private static a_2 b;
    private static final Lock a;
    private final Lock c;
    private final SharedPreferences d;

    private a_2(Context context) {
        this.c = new ReentrantLock();
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
        this.d = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * A null context fails at checkNotNull before the lock is taken. Only the first caller's
     * context matters, and its application context is stored rather than the context passed in;
     * later contexts are ignored.
     */
    public static a_2 a(Context context) {
        Preconditions.checkNotNull((Object) context);
        a.lock();
        try {
            if (b == null) {
                b = new a_2(context.getApplicationContext());
            }
            return b;
        } finally {
            a.unlock();
        }
    }

    /**
     * Null or empty input returns null without reading; "x" reads key "googleSignInAccount:x", and
     * a missing key or a JSONException also gives null.
     */
    public final GoogleSignInAccount a(String account) {
        GoogleSignInAccount googleSignInAccount = null;
        if (!TextUtils.isEmpty(account)) {
            String storedValue = b("googleSignInAccount:" + account);
            if (storedValue != null) {
                try {
                    googleSignInAccount = GoogleSignInAccount.a(storedValue);
                } catch (JSONException e) {
                    // an unparsable stored account is treated as absent
                }
            }
        }
        return googleSignInAccount;
    }

    /**
     * Returns null when the key is absent; the lock is released in finally even if the read
     * throws.
     */
    public final String b(String key) {
        this.c.lock();
        try {
            String string = this.d.getString(key, null);
            return string;
        } finally {
            this.c.unlock();
        }
    }

    static {
        a = new ReentrantLock();
    }
}
