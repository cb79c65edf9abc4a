/*
 * Receives a Status in onResult and hands it to zzab.zzf with a null payload and the stored
 * holder; the zzab argument is not kept.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

import unnamed.ResultHolder;
import unnamed.StatusCallback;

final class zzx extends StatusCallback {
   final ResultHolder zza;

   public zzx(zzab service, ResultHolder callback) {
      this.zza = callback;
   }

   @Override
   public final void onResult(Status status) {
      zzab.zzf(status, null, this.zza);
   }
}
