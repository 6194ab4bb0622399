package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcels LaunchOptions as a SafeParcel object with a version int (id 1), a boolean (id 2) and a
 * string (id 3). createFromParcel reads them by id in any order; absent fields become 0, false and
 * null, and unknown ids are skipped.
 */
public final class Q implements Parcelable.Creator {
    static void a(LaunchOptions launchOptions, Parcel parcel) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, launchOptions.a);
        SafeParcelWriter.writeBoolean(parcel, 2, launchOptions.b);
        // A null string is passed with false, so it is written as a null value rather than left
        // out.
        SafeParcelWriter.writeString(parcel, 3, launchOptions.c, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LaunchOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        boolean field2 = false;
        // Reads this object's header and returns the absolute position where its data ends.
        int end = SafeParcelReader.validateObjectHeader(source);
        String field3 = null;
        int versionCode = 0;
        while (source.dataPosition() < end) {
            int readInt = source.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(source, readInt);
                    break;
                case 2:
                    field2 = SafeParcelReader.readBoolean(source, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(source, readInt);
                    break;
                default:
                    // Unknown ids are stepped over, so parcels carrying extra fields still parse.
                    SafeParcelReader.skipUnknownField(source, readInt);
                    break;
            }
        }
        // The loop exits at the first position at or past end, so any other position means a field
        // overran the object and the read fails.
        if (source.dataPosition() == end) {
            return new LaunchOptions(versionCode, field2, field3);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
}
