/*
 * Registers a broadcast receiver and returns the Intent that the platform call returns. It uses
 * the two-argument registerReceiver when zan.zaa() is false and the overload that takes flags
 * otherwise.
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.ContextCompat;

public final class zao extends ContextCompat {
   @Deprecated
   public static Intent zaa(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      if (!zan.zaa()) {
         return context.registerReceiver(receiver, filter);
      } else {
         // 2 is Context.RECEIVER_EXPORTED
         byte flags;
         // zan.zaa() is read a second time here. flags is 2 if it still returns true, and 0 if it
         // does not.
         if (zan.zaa()) {
            flags = 2;
         } else {
            flags = 0;
         }

         return context.registerReceiver(receiver, filter, flags);
      }
   }
}
