/*
 * Wraps a zzab and an Account as a RemoteCall. accept casts the client to zzi, casts its
 * getService() result to zzp, and calls zzg with the stored account and a new zzaa built from the
 * zzab and the holder.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;

import unnamed.ApiClient2;
import unnamed.RemoteCall;
import unnamed.ResultHolder;

public final class zzr implements RemoteCall {
   public final zzab zza;
   public final Account zzb;

   public zzr(zzab service, Account account) {
      this.zza = service;
      this.zzb = account;
   }

   @Override
   public final void accept(Object client, Object responseHolder) {
      try {
         zzab service = this.zza;
         Account account = this.zzb;
         ApiClient2 authClient = (zzi)client;
         ResultHolder holder = (ResultHolder)responseHolder;
         ((zzp)authClient.getService()).zzg(new zzaa(service, holder), account);
      } catch (Throwable thrown) {
         // Every throwable reaches the caller unchanged, whether it is checked or not. That
         // includes the ClassCastException thrown when the client is not a zzi.
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
