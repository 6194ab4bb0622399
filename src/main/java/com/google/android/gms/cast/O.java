package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.a.q;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Parcel reader and writer for CastDevice with field ids 1 to 11; ids and types must stay in step
 * between a and createFromParcel.
 */
public final class O implements Parcelable.Creator {
    static void a(CastDevice castDevice, Parcel parcel) {
        int start = q.o(parcel, 20293);
        q.d(parcel, 1, castDevice.a);
        q.a(parcel, 2, castDevice.b, false);
        q.a(parcel, 3, castDevice.c, false);
        q.a(parcel, 4, castDevice.d, false);
        q.a(parcel, 5, castDevice.e, false);
        q.a(parcel, 6, castDevice.f, false);
        q.d(parcel, 7, castDevice.g);
        // Writes a read-only view of the image list.
        q.b(parcel, 8, Collections.unmodifiableList(castDevice.h), false);
        q.d(parcel, 9, castDevice.i);
        q.d(parcel, 10, castDevice.j);
        q.a(parcel, 11, castDevice.k, false);
        q.p(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CastDevice[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int field9 = 0;
        int end = q.a(source);
        // Field 10 is -1 when it is absent from the parcel; the other ints default to 0 and
        // strings to null.
        int field10 = -1;
        ArrayList images = null;
        String field11 = null;
        int field7 = 0;
        String field6 = null;
        String field5 = null;
        String field4 = null;
        String field3 = null;
        String field2 = null;
        int versionCode = 0;
        // Fields may come in any order; each is chosen by its id.
        while (source.dataPosition() < end) {
            int readInt = source.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    versionCode = q.e(source, readInt);
                    break;
                case 2:
                    field2 = q.i(source, readInt);
                    break;
                case 3:
                    field3 = q.i(source, readInt);
                    break;
                case 4:
                    field4 = q.i(source, readInt);
                    break;
                case 5:
                    field5 = q.i(source, readInt);
                    break;
                case 6:
                    field6 = q.i(source, readInt);
                    break;
                case 7:
                    field7 = q.e(source, readInt);
                    break;
                case 8:
                    images = q.c(source, readInt, WebImage.CREATOR);
                    break;
                case 9:
                    field9 = q.e(source, readInt);
                    break;
                case 10:
                    field10 = q.e(source, readInt);
                    break;
                case 11:
                    field11 = q.i(source, readInt);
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
            return new CastDevice(versionCode, field2, field3, field4, field5, field6, field7, images, field9, field10, field11);
        }
        throw new com.google.android.gms.common.internal.safeparcel.a_2("Overread allowed size end=" + end, source);
    }
}
