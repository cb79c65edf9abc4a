/*
 * Builds a new zzi on each buildClient call. It passes the context, looper, request and both
 * listeners straight to the zzi constructor.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.Looper;

import unnamed.AbstractClientBuilder;
import unnamed.AccountSyncRequest;
import unnamed.ApiClient;
import unnamed.AuthOptions;
import unnamed.ConnectionCallbacks;
import unnamed.OnConnectionFailedListener;

final class zzv extends AbstractClientBuilder {
   public zzv() {
   }

   @Override
   public final ApiClient buildClient(Context context, Looper looper, AccountSyncRequest request, Object options, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
      // A non-null options value of any other type throws ClassCastException here, while null
      // passes.
      AuthOptions authOptions = (AuthOptions)options;
      return new zzi(context, looper, request, callbacks, failedListener);
   }
}
