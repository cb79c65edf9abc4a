/*
 * Lets a cancellation callback interrupt the thread that created this object, with an atomic state
 * keeping it in step with dispose. The states are 0 waiting, 1 disposed, 2 interrupting and 3
 * interrupted. A second dispose sees state 1 and throws.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancellableSuspension implements Callback1 {
   public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(CancellableSuspension.class, "_state");
   private volatile int _state;
   public CancelHandle handle;
   public final Thread thread = Thread.currentThread();

   public CancellableSuspension(CancellableJob job) {
   }

   public static void throwIllegalState(int state) {
      throw new IllegalStateException(("Illegal state " + state).toString());
   }

   /**
    * From 0 it moves to 1 and disposes handle if one is set. From 2 it spins until invoke writes
    * 3. From 3 it clears the calling thread's interrupt flag and returns.
    */
   public final void dispose() {
      while(true) {
         AtomicIntegerFieldUpdater updater = stateUpdater;
         int state = updater.get(this);
         if (state != 0) {
            if (state != 2) {
               if (state != 3) {
                  throwIllegalState(state);
                  throw null;
               }

               Thread.interrupted();
               return;
            }
         } else if (updater.compareAndSet(this, state, 1)) {
            CancelHandle handle = this.handle;
            if (handle != null) {
               handle.dispose();
            }

            return;
         }
      }
   }

   @Override
   public final Object invoke(Object cause) {
      Throwable error = (Throwable)cause;

      while(true) {
         AtomicIntegerFieldUpdater updater = stateUpdater;
         int state = updater.get(this);
         if (state != 0) {
            if (state != 1 && state != 2 && state != 3) {
               throwIllegalState(state);
               throw null;
            }
            break;
         }

         // Only the caller that wins the change from 0 to 2 interrupts, and dispose waits while
         // the state is 2, so it never returns partway through an interrupt.
         if (updater.compareAndSet(this, state, 2)) {
            this.thread.interrupt();
            updater.set(this, 3);
            break;
         }
      }

      return UnitValue.INSTANCE;
   }
}
