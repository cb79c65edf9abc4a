/*
 * Receives a Status and Bundle in zzb and hands both, with the stored holder, to the static
 * zzab.zzf; only the holder is kept from the constructor.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import unnamed.ResultHolder;

final class zzw extends zzn {
   final ResultHolder zza;

   public zzw(zzab service, ResultHolder callback) {
      this.zza = callback;
   }

   @Override
   public final void zzb(Status status, Bundle bundle) {
      zzab.zzf(status, bundle, this.zza);
   }
}
