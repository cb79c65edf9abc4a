/*
 * Connects several callback interfaces to one Callback1 chosen at construction. The int kind picks
 * the handling on success; events, payloads and failures reach the callback with no branching on
 * kind. Each interface method reads the final fields, and no state changes after construction, so
 * one instance can serve all four roles at once.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import com.pritanor.android.d.d$k;

public final class CallbackDispatcher implements EventCallback, FailureCallback, EventHandler, ResultProvider {
   public final Callback1 callback;
   public final int kind;

   public CallbackDispatcher(int kind, Callback1 callback) {
      this.kind = kind;
      this.callback = callback;
   }

   /**
    * The value is cast to Event before forwarding, so a value of another type throws
    * ClassCastException here and the callback never runs.
    */
   public final void onEventReceived(Object value) {
      Event event = (Event)value;
      int eventConstant = EventConstants.h;
      Callback1 callback = this.callback;
      Intrinsics.B(callback, "$tmp0");
      callback.invoke(event);
   }

   /**
    * A null payload reaches the callback as null, not as an empty item. A non-null payload gives
    * its content field, which may itself be null.
    */
   public final void handleEvent(EventPayload payload) {
      int eventFlag = EventFlags.Z;
      ContentItem content;
      if (payload != null) {
         content = payload.content;
      } else {
         content = null;
      }

      this.callback.invoke(content);
   }

   public final void onFailure(Result result) {
      int kind = this.kind;
      Callback1 callback = this.callback;
      // Every kind value, including the default, hands the Result unchanged to the callback, so
      // kind has no effect on failures.
      switch (kind) {
         case 10:
            Intrinsics.B(callback, "$tmp0");
            callback.invoke(result);
            return;
         case 11:
            Intrinsics.B(callback, "$tmp0");
            callback.invoke(result);
            return;
         case 12:
            Intrinsics.B(callback, "$tmp0");
            callback.invoke(result);
            return;
         default:
            Intrinsics.B(callback, "$tmp0");
            callback.invoke(result);
            return;
      }
   }

   public final void onSuccess(Object value) {
      int kind = this.kind;
      Callback1 callback = this.callback;
      // Kinds 1 to 5 each route to a different static helper. Any other kind, including 0 or
      // negatives, goes to h.b.
      switch (kind) {
         case 1:
            com.pritanor.android.d.d.e(callback, value);
            return;
         case 2:
            com.pritanor.android.d.d.j(callback, value);
            return;
         case 3:
            com.pritanor.android.d.d.f(callback, value);
            return;
         case 4:
            com.pritanor.android.d.d.i(callback, value);
            return;
         case 5:
            d$k.c(callback, value);
            return;
         default:
            com.pritanor.android.d.h.b(callback, value);
            return;
      }
   }
}
