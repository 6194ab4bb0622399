package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Parcels CastDevice in SafeParcel form, with eleven fields numbered 1 to 11 written inside an
 * object header. createFromParcel walks the field headers until the object's end, fills each field
 * by id in any order, skips ids it does not know and throws if the last field ran past the end.
 */
public final class O implements Parcelable.Creator {
    /**
     * Field ids here and the case labels below must agree, or a value is read into the wrong slot
     * or skipped.
     */
    static void a(CastDevice castDevice, Parcel parcel) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, castDevice.a);
        SafeParcelWriter.writeString(parcel, 2, castDevice.b, false);
        SafeParcelWriter.writeString(parcel, 3, castDevice.c, false);
        SafeParcelWriter.writeString(parcel, 4, castDevice.d, false);
        SafeParcelWriter.writeString(parcel, 5, castDevice.e, false);
        SafeParcelWriter.writeString(parcel, 6, castDevice.f, false);
        SafeParcelWriter.writeInt(parcel, 7, castDevice.g);
        // The device's list is wrapped read-only before it is written as a typed list.
        SafeParcelWriter.writeTypedList(parcel, 8, Collections.unmodifiableList(castDevice.h), false);
        SafeParcelWriter.writeInt(parcel, 9, castDevice.i);
        SafeParcelWriter.writeInt(parcel, 10, castDevice.j);
        SafeParcelWriter.writeString(parcel, 11, castDevice.k, false);
        // Patches the object's total length into the header written by beginObjectHeader.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CastDevice[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Defaults for absent ids: the ints are 0 except field10, which is -1, and the strings and
        // list are null. A parcel without id 10 therefore builds a CastDevice with -1 there, not
        // 0.
        int field9 = 0;
        // Reads this object's header and returns the absolute position where its data ends.
        int end = SafeParcelReader.validateObjectHeader(source);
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
        // Fields may appear in any order, and a repeated id overwrites the earlier value.
        while (source.dataPosition() < end) {
            int readInt = source.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(source, readInt);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(source, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(source, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(source, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(source, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(source, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.readInt(source, readInt);
                    break;
                case 8:
                    // Each list element is rebuilt with WebImage.CREATOR.
                    images = SafeParcelReader.createTypedList(source, readInt, WebImage.CREATOR);
                    break;
                case 9:
                    field9 = SafeParcelReader.readInt(source, readInt);
                    break;
                case 10:
                    field10 = SafeParcelReader.readInt(source, readInt);
                    break;
                case 11:
                    field11 = SafeParcelReader.createString(source, readInt);
                    break;
                default:
                    // Unknown ids are stepped over, so parcels carrying extra fields still parse.
                    SafeParcelReader.skipUnknownField(source, readInt);
                    break;
            }
        }
        // The loop exits at the first position at or past end, so any other position here means a
        // field overran the object.
        if (source.dataPosition() == end) {
            // The constructor arguments follow field id order 1 to 11.
            return new CastDevice(versionCode, field2, field3, field4, field5, field6, field7, images, field9, field10, field11);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
}
