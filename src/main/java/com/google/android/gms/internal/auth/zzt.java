/*
 * Wraps a zzab and a zzbw as a RemoteCall. accept calls zzd on the client's service, cast to zzp,
 * with a new zzx and the stored zzbw.
 */
package com.google.android.gms.internal.auth;

import unnamed.ApiClient2;
import unnamed.RemoteCall;
import unnamed.ResultHolder;

public final class zzt implements RemoteCall {
   public final zzab zza;
   public final zzbw zzb;

   public zzt(zzab service, zzbw request) {
      this.zza = service;
      this.zzb = request;
   }

   @Override
   public final void accept(Object client, Object responseHolder) {
      try {
         zzab service = this.zza;
         zzbw request = this.zzb;
         ApiClient2 authClient = (zzi)client;
         ResultHolder holder = (ResultHolder)responseHolder;
         ((zzp)authClient.getService()).zzd(new zzx(service, holder), request);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Erasure drops this cast, so the original throwable leaves unchanged. The RuntimeException
      // return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
