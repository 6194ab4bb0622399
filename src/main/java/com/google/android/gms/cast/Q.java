package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.a.q;

/**
 * Parcel reader and writer for LaunchOptions: field 1 the version code, field 2 a boolean, field 3
 * a string.
 */
public final class Q implements Parcelable.Creator {
    static void a(LaunchOptions launchOptions, Parcel parcel) {
        int start = q.o(parcel, 20293);
        q.d(parcel, 1, launchOptions.a);
        q.a(parcel, 2, launchOptions.b);
        q.a(parcel, 3, launchOptions.c, false);
        q.p(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LaunchOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Absent fields read back as false, null and 0.
        boolean field2 = false;
        int end = q.a(source);
        String field3 = null;
        int versionCode = 0;
        while (source.dataPosition() < end) {
            int readInt = source.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    versionCode = q.e(source, readInt);
                    break;
                case 2:
                    field2 = q.c(source, readInt);
                    break;
                case 3:
                    field3 = q.i(source, readInt);
                    break;
                default:
                    // Unknown ids are skipped so data from a newer writer can still be read.
                    q.b(source, readInt);
                    break;
            }
        }
        // Stopping anywhere but exactly at end means the data overran the declared size, which is
        // rejected.
        if (source.dataPosition() == end) {
            return new LaunchOptions(versionCode, field2, field3);
        }
        throw new com.google.android.gms.common.internal.safeparcel.a_2("Overread allowed size end=" + end, source);
    }
}
