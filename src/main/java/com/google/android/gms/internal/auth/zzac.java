/*
 * Sends one boolean to a remote service through the connected client and sets a result straight
 * away. The constructor stores the flag. doExecute casts the client to reach the service, writes
 * the flag into a parcel, sends it as transaction 1, and then sets a result built from Status.e.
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

final class zzac extends d_2 {
    final boolean zza;

    public zzac(zzal owner, i_2 api, o_2 client, boolean enabled) {
        super(api, client);
        this.zza = enabled;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new zzaj(status);
    }

    @Override
    public final void doExecute(b_2 client) {
        AuthService service = (AuthService) ((zzam) client).getService();
        boolean enabled = zza;
        zza proxy = (AuthProxy) service;
        // Send the flag to the service as transaction 1.
        Parcel parcel = proxy.zza();
        zzc.zzc(parcel, enabled);
        proxy.zzc(1, parcel);
        // The result is set here, right after the send, instead of in a reply callback. Callers
        // therefore get this status whenever the send returns without throwing.
        setResult(new zzaj(Status.e));
    }
}
