package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.a.q;

/**
 * Parcel reader and writer for JoinOptions: field 1 is the version code, field 2 an int.
 */
public final class P implements Parcelable.Creator {
    static void a(JoinOptions joinOptions, Parcel parcel) {
        int start = q.o(parcel, 20293);
        q.d(parcel, 1, joinOptions.a);
        q.d(parcel, 2, joinOptions.b);
        q.p(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JoinOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Absent fields read back as 0.
        int field2 = 0;
        int end = q.a(source);
        int versionCode = 0;
        while (source.dataPosition() < end) {
            int readInt = source.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    versionCode = q.e(source, readInt);
                    break;
                case 2:
                    field2 = q.e(source, readInt);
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
            return new JoinOptions(versionCode, field2);
        }
        throw new com.google.android.gms.common.internal.safeparcel.a_2("Overread allowed size end=" + end, source);
    }
}
