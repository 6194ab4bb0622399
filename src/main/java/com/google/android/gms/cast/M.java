/*
 * Holds a set of style values: one float, nine ints, a string and a JSONObject. The constructor
 * and a() reset them to defaults, and a static helper turns "#RRGGBBAA" strings into packed
 * colors. equals compares every field, and hashCode covers the same fields.
 */
package com.google.android.gms.cast;

import android.graphics.Color;

import java.util.Arrays;

import org.json.JSONObject;

public final class M {
    float a;
    int b;
    int c;
    int d_3;
    int e;
    int f;
    int g;
    int h;
    String i;
    int j;
    int k;
    JSONObject l;

    public M() {
        a();
    }

    // Parses "#RRGGBBAA"; any other input yields 0.
    static int a(String value) {
        if (value != null && value.length() == 9 && value.charAt(0) == '#') {
            try {
                // Alpha comes from the last two hex digits: "#11223344" gives Color.argb(0x44,
                // 0x11, 0x22, 0x33). Bad digits such as "#GG000000" throw NumberFormatException,
                // which falls through to 0. The same 0 comes from "#00000000", so the result alone
                // cannot tell invalid input from fully transparent black.
                return Color.argb(Integer.parseInt(value.substring(7, 9), 16), Integer.parseInt(value.substring(1, 3), 16), Integer.parseInt(value.substring(3, 5), 16), Integer.parseInt(value.substring(5, 7), 16));
            } catch (NumberFormatException e) {
            }
        }
        return 0;
    }

    /**
     * Defaults: a is 1.0f, d_3, f, j and k are -1, the other ints are 0, and i and l are null.
     */
    final void a() {
        this.a = 1.0f;
        this.b = 0;
        this.c = 0;
        this.d_3 = -1;
        this.e = 0;
        this.f = -1;
        this.g = 0;
        this.h = 0;
        this.i = null;
        this.j = -1;
        this.k = -1;
        this.l = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof M)) {
            return false;
        }
        M other = (M) o;
        // A null l never equals a non-null one. When both are non-null, the comparison is left to
        // com.google.android.gms.a.d.a.
        if ((this.l == null) != (other.l == null)) {
            return false;
        }
        // The float a is compared with ==, and i through com.google.android.gms.cast.internal.m.a.
        if ((this.l == null || other.l == null || com.google.android.gms.a.d.a(this.l, other.l)) && this.a == other.a && this.b == other.b && this.c == other.c && this.d_3 == other.d_3 && this.e == other.e && this.f == other.f && this.g == other.g && this.h == other.h && com.google.android.gms.cast.internal.m.a(this.i, other.i) && this.j == other.j && this.k == other.k) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares; for l only whether it is null.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.a), Integer.valueOf(this.b), Integer.valueOf(this.c), Integer.valueOf(this.d_3), Integer.valueOf(this.e), Integer.valueOf(this.f), Integer.valueOf(this.g), Integer.valueOf(this.h), this.i, Integer.valueOf(this.j), Integer.valueOf(this.k), Boolean.valueOf(this.l == null)});
    }
}
