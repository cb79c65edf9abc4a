/*
 * Runs pending-result work on this handler's thread. postCallback packs a runner and a callback
 * into a Pair inside a what=1 message, and handleMessage unpacks it and runs the callback. A
 * what=2 message forces its BasePendingResult to fail with Status.n unless it is already ready.
 */
package unnamed;

import android.os.Message;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.base.zau;

public final class CallbackHandler extends zau {
   @Override
   public final void handleMessage(Message msg) {
      switch(msg.what) {
      case 1:
         Pair obj = (Pair)msg.obj;
         CallbackRunner pair = (CallbackRunner)obj.first;
         BaseCallback callbackImpl = (BaseCallback)obj.second;

         try {
            // If the runner throws, BasePendingResult.zal receives the callback first. The
            // exception is then rethrown, so it still reaches the message loop.
            pair.run(callbackImpl);
         } catch (RuntimeException e) {
            BasePendingResult.zal(callbackImpl);
            throw e;
         }
         break;
      case 2:
         ((BasePendingResult)msg.obj).forceFailureUnlessReady(Status.n);
         break;
      default:
         // unexpected message: an exception is created but never thrown
         new Exception();
      }

   }

   /**
    * Only the runner is checked for null; the callback goes into the message as given.
    */
   public final void postCallback(CallbackRunner callbackRunner, BaseCallback callbackImpl) {
      int zad = BasePendingResult.zad;
      MapperKt.requireNonNull(callbackRunner);
      sendMessage(obtainMessage(1, new Pair(callbackRunner, callbackImpl)));
   }
}
