/*
 * Wraps a zzab and a PermissionRequest as a RemoteCall. accept casts the client to zzi and calls
 * zze on its service, cast to zzp, with a new zzz and the stored request.
 */
package com.google.android.gms.internal.auth;

import unnamed.ApiClient2;
import unnamed.PermissionRequest;
import unnamed.RemoteCall;
import unnamed.ResultHolder;

public final class zzu implements RemoteCall {
   public final zzab zza;
   public final PermissionRequest zzb;

   public zzu(zzab service, PermissionRequest request) {
      this.zza = service;
      this.zzb = request;
   }

   @Override
   public final void accept(Object client, Object responseHolder) {
      try {
         zzab service = this.zza;
         PermissionRequest request = this.zzb;
         ApiClient2 authClient = (zzi)client;
         ResultHolder holder = (ResultHolder)responseHolder;
         // zzz keeps only the holder. When its zzb receives a Status and an AccountResult, it
         // hands both, with the holder, to zzab.zzf.
         zzz callback = new zzz(service, holder);
         ((zzp)authClient.getService()).zze(callback, request);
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
