/*
 * Sends one string to a remote service through the connected client. doExecute builds a new
 * callback bound to this call, writes the callback and then the string into a parcel, and sends it
 * as transaction 2. Unlike the boolean call, it sets no result here, and createFailedResult
 * supplies a result with a null second value on failure.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.o_2;

import authservice.AuthProxy;
import authservice.AuthService;

final class zzae extends d_2 {
    final String zza;

    public zzae(zzal owner, i_2 api, o_2 client, String value) {
        super(api, client);
        this.zza = value;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new zzai(status, null);
    }

    @Override
    public final void doExecute(b_2 client) {
        AuthService service = (AuthService) ((zzam) client).getService();
        zzad callback = new zzad(this);
        String value = zza;
        zza proxy = (AuthProxy) service;
        // Send the callback and the value to the service as transaction 2.
        Parcel parcel = proxy.zza();
        // The callback goes into the parcel before the string, so the receiving side reads them in
        // that same order.
        zzc.zze(parcel, callback);
        parcel.writeString(value);
        proxy.zzc(2, parcel);
    }
}
