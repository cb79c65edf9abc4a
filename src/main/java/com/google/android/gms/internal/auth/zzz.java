/*
 * A zzl whose zzb hands the Status, the AccountResult and the stored holder to the static
 * zzab.zzf; only the holder is kept.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

import unnamed.AccountResult;
import unnamed.ResultHolder;

final class zzz extends zzl {
   final ResultHolder zza;

   public zzz(zzab service, ResultHolder callback) {
      this.zza = callback;
   }

   @Override
   public final void zzb(Status status, AccountResult result) {
      zzab.zzf(status, result, this.zza);
   }
}
