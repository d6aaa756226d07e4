/*
 * Sends one Account to a remote service through the connected client. doExecute builds a new
 * callback bound to this call, writes the callback and then the account into a parcel, and sends
 * it as transaction 3. No result is set here, and createFailedResult wraps only the failure
 * status.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.o_2;

import authservice.AuthProxy;
import authservice.AuthService;

final class zzag extends d_2 {
    final Account zza;

    public zzag(zzal owner, i_2 api, o_2 client, Account account) {
        super(api, client);
        this.zza = account;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new zzak(status);
    }

    @Override
    public final void doExecute(b_2 client) {
        AuthService service = (AuthService) ((zzam) client).getService();
        zzaf callback = new zzaf(this);
        Account account = zza;
        zza proxy = (AuthProxy) service;
        // Send the callback and the account to the service as transaction 3.
        Parcel parcel = proxy.zza();
        // The callback is written first and the account second, matching the read order on the
        // receiving side.
        zzc.zze(parcel, callback);
        zzc.zzd(parcel, account);
        proxy.zzc(3, parcel);
    }
}
