/*
 * Rebuilds zzaq from a parcel. It reads the object header to find where the object ends, then
 * reads field headers until that position. Field 1 becomes the int, field 2 the string, and any
 * other id is skipped, so unknown fields don't break reading.
 */
package com.google.android.gms.internal.auth;

import reader.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzar implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.readHeader(parcel);
        // These defaults stay in place when a field is absent: 0 for the int and null for the
        // string, which are then passed to the zzaq constructor.
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) readHeader) {
                case 1:
                    i = SafeParcelReader.readInteger(readHeader, parcel);
                    break;
                case 2:
                    str = SafeParcelReader.readString(readHeader, parcel);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(readHeader, parcel);
                    break;
            }
        }
        SafeParcelReader.finishHeader(validateObjectHeader, parcel);
        return new zzaq(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        // The returned array holds i null entries.
        return new zzaq[i];
    }
}
