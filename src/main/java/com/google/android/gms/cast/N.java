/*
 * Parcels ApplicationMetadata in SafeParcel form. The static a writes fields 1 to 7 inside an
 * object header whose length is filled in at the end. createFromParcel reads fields by id in any
 * order until the header's end, leaves defaults for absent ids, skips unknown ids and rejects a
 * read that runs past the end.
 */
package com.google.android.gms.cast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Collections;

public final class N implements Parcelable.Creator {
    /**
     * The ids written here must match the case labels in createFromParcel; renumbering one side
     * alone makes that field read as its default or be skipped.
     */
    static void a(ApplicationMetadata applicationMetadata, Parcel output, int flags) {
        // Writes a header whose length is patched in by SafeParcelWriter.finishObjectHeader once all
        // fields are written.
        int start = SafeParcelWriter.beginObjectHeader(output);
        SafeParcelWriter.writeInt(output, 1, applicationMetadata.a);
        SafeParcelWriter.writeString(output, 2, applicationMetadata.b, false);
        SafeParcelWriter.writeString(output, 3, applicationMetadata.c, false);
        SafeParcelWriter.writeTypedList(output, 4, applicationMetadata.d, false);
        // The list is wrapped read-only before it is written.
        SafeParcelWriter.writeStringList(output, 5, Collections.unmodifiableList(applicationMetadata.e), false);
        SafeParcelWriter.writeString(output, 6, applicationMetadata.f, false);
        // flags is passed on to the Uri's own writeToParcel.
        SafeParcelWriter.writeParcelable(output, 7, applicationMetadata.g, flags, false);
        SafeParcelWriter.finishObjectHeader(output, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApplicationMetadata[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Absent fields keep these defaults: null objects and version 0.
        Uri uri = null;
        // Reads this object's header and returns the absolute position where its data ends.
        int end = SafeParcelReader.validateObjectHeader(source);
        int versionCode = 0;
        String field6 = null;
        ArrayList<String> field5 = null;
        ArrayList images = null;
        String field3 = null;
        String field2 = null;
        // Each field starts with a header int, and the full header is passed to the reader along
        // with the field id in its low bits.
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
                    images = SafeParcelReader.createTypedList(source, readInt, WebImage.CREATOR);
                    break;
                case 5:
                    field5 = SafeParcelReader.createStringList(source, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(source, readInt);
                    break;
                case 7:
                    uri = SafeParcelReader.createParcelable(source, readInt, Uri.CREATOR);
                    break;
                default:
                    // An id outside 1 to 7 is stepped over, so a parcel carrying extra fields
                    // still parses.
                    SafeParcelReader.skipUnknownField(source, readInt);
                    break;
            }
        }
        // The loop stops at the first position at or past end, so any other position here means
        // the last field ran beyond the object.
        if (source.dataPosition() == end) {
            // The images list stays null if field 4 was never written.
            return new ApplicationMetadata(versionCode, field2, field3, images, field5, field6, uri);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
}
