/*
 * Makes each method it overrides from zzas throw UnsupportedOperationException, so any such call
 * fails immediately. The four non-final methods can be overridden by a subclass that expects calls
 * to them. The three final ones, zzf, zzg and zzh, always throw.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

import authresult.AuthCallback;
import authresult.ResponseDetails;
import authresult.ProofResult;

public class zzan extends zzas {
    @Override
    public void zzb(byte[] bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzc(AuthCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzd(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zze() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzf(Status status, ProofResult result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzg(Status status, ResponseDetails details) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzh(Status status) {
        throw new UnsupportedOperationException();
    }
}
