/*
 * Watches one Activity's lifecycle and, once it is destroyed without ever having reported a start,
 * posts a DispatchRunnable at the front of the main handler's queue for a paused activity that
 * still carries pendingToken. The callbacks share the started, destroyed and handled flags.
 * pendingToken must be set before that pause arrives, and handled limits the post to once.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
   public Object pendingToken;
   public boolean started = false;
   public boolean destroyed = false;
   public boolean handled = false;
   public Activity trackedActivity;
   /**
    * Kept because trackedActivity is cleared on destroy, so a later pause can only be matched to
    * it by hash.
    */
   public final int activityHash;

   public ActivityWatcher(Activity activity) {
      this.trackedActivity = activity;
      this.activityHash = activity.hashCode();
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      if (this.trackedActivity == activity) {
         this.trackedActivity = null;
         this.destroyed = true;
      }

   }

   @Override
   public final void onActivityPaused(Activity activity) {
      // If the tracked activity ever reported a start, this never fires. Example: destroyed, never
      // started and not yet handled, so the first pause whose token and hash both match posts.
      if (this.destroyed && !this.handled && !this.started) {
         Object token = this.pendingToken;
         boolean posted = false;
         try {
            // Any reflection failure leaves posted false, so the flags stay unchanged and a later
            // pause can try again.
            Object currentToken = ActivityRecreation.tokenField.get(activity);
            if (currentToken == token && activity.hashCode() == this.activityHash) {
               Object mainThread = ActivityRecreation.mainThreadField.get(activity);
               ActivityRecreation.mainHandler.postAtFrontOfQueue(new DispatchRunnable(mainThread, currentToken, 5, 0));
               posted = true;
            }
         } catch (Throwable e) {
            // Reflection failures are ignored.
         }

         if (posted) {
            this.handled = true;
            this.pendingToken = null;
         }
      }
   }

   @Override
   public final void onActivityResumed(Activity activity) {
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      if (this.trackedActivity == activity) {
         this.started = true;
      }

   }

   @Override
   public final void onActivityStopped(Activity activity) {
   }
}
