/*
 * Bundles several unrelated deferred actions into one Runnable, picked by the kind field that each
 * constructor sets. The actions are: delivering activity results or permission check results,
 * posting a foreground-service notification, notifying init callbacks, and a Sentry backpressure
 * health check. The constructors fix target, payload and code, and run() casts them back according
 * to kind, so each field's real type depends on which constructor built the object. Only the
 * health-check kind (9, reached through the default branch) reschedules itself: start() queues it
 * after 500 ms, and each run queues the next one after 10 seconds.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class ActionRunnable2 implements Runnable, io.sentry.backpressure.a {
   /**
    * Request or notification id for most kinds. For the health check it is the current
    * downsampling factor, kept between 0 and 10 and read back through b().
    */
   public int code;
   public final Object payload;
   public int kind;
   public final Object target;

   /**
    * Only constructor that can yield kinds 0 to 4 and 8, so target and payload must be of the
    * types the matching branch of run() casts to.
    */
   public ActionRunnable2(Object var1, int var2, Object var3, int var4) {
      super();
      this.kind = var4;
      this.target = var1;
      this.code = var2;
      this.payload = var3;
   }

   /**
    * Health-check kind: the target is the shared io.sentry.c0.a instance and the factor starts at
    * 0.
    */
   public ActionRunnable2(io.sentry.l3 var1) {
      super();
      this.kind = 9;
      this.code = 0;
      io.sentry.c0 var2 = io.sentry.c0.a;
      this.target = var2;
      this.payload = var1;
   }

   public ActionRunnable2(io.sentry.y2 var1, bq4 var2, int var3) {
      super();
      this.kind = 5;
      this.target = var1;
      this.payload = var2;
      this.code = var3;
   }

   /**
    * Delegates to the list constructor with no Throwable; the list is copied there.
    */
   public ActionRunnable2(int var1, ArrayList var2) {
      this(var2, var1, (Throwable)null);
   }

   /**
    * Wraps a single callback in a one-element list. A null callback fails with
    * NullPointerException before the list is built.
    */
   public ActionRunnable2(aj2 var1, int var2) {
      this(Arrays.asList(new aj2[]{Objects.requireNonNull(var1, "initCallback cannot be null")}), var2, (Throwable)null);
   }

   public ActionRunnable2(Object var1, Intent var2, int var3) {
      super();
      this.kind = 7;
      this.payload = var1;
      this.target = var2;
      this.code = var3;
   }

   /**
    * Copies the list, so later changes to the caller's list don't change which callbacks run; null
    * is rejected with NullPointerException. In run(), a code of 1 calls c() on each callback in
    * list order, and any other code calls b().
    */
   public ActionRunnable2(List var1, int var2, Throwable var3) {
      super();
      this.kind = 6;
      if (var1 != null) {
         this.payload = new ArrayList(var1);
         this.code = var2;
         this.target = var3;
      } else {
         throw new NullPointerException("initCallbacks cannot be null");
      }
   }

   /**
    * Exposes the current downsampling factor to the backpressure interface.
    */
   public final int b() {
      return this.code;
   }

   public final void run() {
      int var2 = this.kind;
      Object var3 = this.target;
      Object var4 = this.payload;
      int var6 = 0;
      int var8;
      switch(var2) {
      // Hands code and the Bundle payload to the target's a().
      case 0:
         ((tt7)var3).a(this.code, (Bundle)var4);
         return;
      // Looks code up to a key in var30.a; an unknown code is ignored. If a registered g9 has a y8
      // callback, the value is passed only when the key could be removed from d. Otherwise the
      // value is parked in f and the key is dropped from g.
      case 1:
         androidx.activity.result.a var30 = (w51)var3;
         var8 = this.code;
         Object var29 = ((ns7)var4).a;
         String var36 = (String)var30.a.get(var8);
         if (var36 != null) {
            g9 var34 = (g9)var30.e.get(var36);
            if (var34 != null) {
               y8 var31 = var34.a;
               if (var31 != null) {
                  if (var30.d.remove(var36)) {
                     var31.a(var29);
                  }

                  return;
               }
            }

            var30.g.remove(var36);
            var30.f.put(var36, var29);
            return;
         }

         return;
      // Reports a failed IntentSender launch as a result with resultCode 0 and an Intent carrying
      // the SendIntentException as an extra.
      case 2:
         ((w51)var3).a(this.code, 0, (new Intent()).setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException)var4));
         return;
      case 3:
         throw null;
      // Builds the grant results by asking the PackageManager about each requested permission for
      // this package, then passes them to onRequestPermissionsResult with the same code. An empty
      // permission array yields an empty result array.
      case 4:
         String[] var17 = (String[])var4;
         int[] var18 = new int[var17.length];
         Context var20 = (Activity)var3;
         PackageManager var19 = var20.getPackageManager();
         String var7 = var20.getPackageName();
         var8 = var17.length;

         for(var6 = 0; var6 < var8; ++var6) {
            var18[var6] = var19.checkPermission(var17[var6], var7);
         }

         ((m8)var20).onRequestPermissionsResult(this.code, (String[])var4, var18);
         return;
      // Posts the Notification payload under id code through the service's f field.
      case 8:
         ((SystemForegroundService)var3).f.notify(this.code, (Notification)var4);
         return;
      // A positive C() resets the factor to 0, logging only if it had been raised. A negative one
      // raises it by 1, capped at 10; e.g. three failed checks in a row give a factor of 3, and
      // further failures past 10 leave it there without logging.
      default:
         io.sentry.l3 var23 = (io.sentry.l3)var4;
         if (((io.sentry.j0)var3).C()) {
            if (this.code > 0) {
               var23.getLogger().j(io.sentry.a3.DEBUG, "Health check positive, reverting to normal sampling.");
            }

            this.code = 0;
         } else {
            var8 = this.code;
            if (var8 < 10) {
               this.code = var8 + 1;
               var23.getLogger().j(io.sentry.a3.DEBUG, "Health check negative, downsampling with a factor of %d", this.code);
            }
         }

         // Queues the next check 10 seconds later, unless the executor service is already closed,
         // which ends the cycle.
         io.sentry.n0 var22 = var23.getExecutorService();
         if (!var22.isClosed()) {
            var22.h(this, 10000L);
         }
         return;
      // Forwards code to the bq4's c field when it is set; nothing happens when c is null.
      case 5:
         bq4 var25 = (bq4)var4;
         var8 = this.code;
         uz3 var33 = (uz3)var25.c;
         if (var33 != null) {
            var33.l(var8);
            return;
         }

         return;
      case 6:
         List var26 = (List)var4;
         var8 = var26.size();
         if (this.code != 1) {
            for(var6 = 0; var6 < var8; ++var6) {
               ((aj2)var26.get(var6)).b();
            }

            return;
         }

         for(var6 = 0; var6 < var8; ++var6) {
            ((aj2)var26.get(var6)).c();
         }

         return;
      // Passes code and the Intent target to the ez8 payload.
      case 7:
         ez8 var27 = (ez8)var4;
         var8 = this.code;
         var27.a(var8, (Intent)var3);
         return;
      }
   }

   /**
    * Queues the first health check 500 ms after start(), or nothing if the executor is already
    * closed. Only health-check instances fit here, since payload is cast to io.sentry.l3.
    */
   public final void start() {
      io.sentry.n0 var1 = ((io.sentry.l3)this.payload).getExecutorService();
      if (!var1.isClosed()) {
         var1.h(this, 500L);
      }
   }
}
