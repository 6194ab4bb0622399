package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcels JoinOptions as a SafeParcel object with two int fields, id 1 for the version and id 2
 * for the value. createFromParcel reads them in any order, leaving 0 for either if it is absent,
 * and skips unknown ids.
 */
public final class P implements Parcelable.Creator {
    static void a(JoinOptions joinOptions, Parcel parcel) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, joinOptions.a);
        SafeParcelWriter.writeInt(parcel, 2, joinOptions.b);
        // Patches the object's length into the header so that readers know where it ends.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JoinOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int field2 = 0;
        // Reads this object's header and returns the absolute position where its data ends.
        int end = SafeParcelReader.validateObjectHeader(source);
        int versionCode = 0;
        while (source.dataPosition() < end) {
            int readInt = source.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(source, readInt);
                    break;
                case 2:
                    field2 = SafeParcelReader.readInt(source, readInt);
                    break;
                default:
                    // Unknown ids are stepped over, so parcels carrying extra fields still parse.
                    SafeParcelReader.skipUnknownField(source, readInt);
                    break;
            }
        }
        // A position past end means the last field overran the object, which throws below.
        if (source.dataPosition() == end) {
            return new JoinOptions(versionCode, field2);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
}
