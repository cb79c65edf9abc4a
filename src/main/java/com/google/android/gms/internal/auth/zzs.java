/*
 * Wraps a zzab, an Account, a String and a Bundle as a RemoteCall. accept casts the client to zzi,
 * casts its getService() result to zzp, and calls zzf with a new zzw and the three stored values
 * in constructor order.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;

import unnamed.ApiClient2;
import unnamed.RemoteCall;
import unnamed.ResultHolder;

public final class zzs implements RemoteCall {
   public final zzab zza;
   public final Account zzb;
   public final String zzc;
   public final Bundle zzd;

   public zzs(zzab service, Account account, String scope, Bundle extras) {
      this.zza = service;
      this.zzb = account;
      this.zzc = scope;
      this.zzd = extras;
   }

   @Override
   public final void accept(Object client, Object responseHolder) {
      try {
         zzab service = this.zza;
         Account account = this.zzb;
         String scope = this.zzc;
         Bundle extras = this.zzd;
         ApiClient2 authClient = (zzi)client;
         // The zzw built below keeps only this holder. Its zzb later passes the returned Status
         // and Bundle, with the holder, to zzab.zzf.
         ResultHolder holder = (ResultHolder)responseHolder;
         ((zzp)authClient.getService()).zzf(new zzw(service, holder), account, scope, extras);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
