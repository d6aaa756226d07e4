/*
 * Parcelable value holding an int and a required string. writeToParcel writes them as fields 1 and
 * 2 inside an object header, and zzar reads them back by the same field ids.
 */
package com.google.android.gms.internal.auth;

import parcelable.SafeParcelableBase;

import writer.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.E_2;

public final class zzaq extends SafeParcelableBase {
    public static final Parcelable.Creator<zzaq> CREATOR = new zzar();
    final int zza;
    public final String zzb;

    public zzaq(int version, String text) {
        this.zza = 1;
        E_2.g(text);
        this.zzb = text;
    }

    public zzaq(String packageName) {
        // Delegates with a version of 1.
        this(1, packageName);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishObjectHeader after every field is
        // written, so the header can record the object's total size.
        int i = ParcelWriter.beginObjectHeader(20293, parcel);
        // Field 1: an int with a 4-byte size header.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.zza);
        ParcelWriter.writeString(parcel, 2, this.zzb, false);
        ParcelWriter.finishObjectHeader(i, parcel);
    }
}
