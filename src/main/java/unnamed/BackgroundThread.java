/*
 * One thread class with two behaviours chosen by kind. Kind 0, from the ThreadGroup constructor,
 * idles at low priority until interrupted. Kind 1, from the no-arg daemon constructor, loops
 * taking items from ErrorMapper2.awaitNext under the shared WatchdogState.lock and processes each
 * one outside that lock.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

public final class BackgroundThread extends Thread {
   public final int kind;

   public BackgroundThread(ThreadGroup group) {
      super(group, "GmsDynamite");
      this.kind = 0;
   }

   public BackgroundThread() {
      super("Okio Watchdog");
      this.kind = 1;
      this.setDaemon(true);
   }

   @Override
   public final void run() {
      if (this.kind != 0) {
         while(true) {
            try {
               while(true) {
                  ReentrantLock lock = WatchdogState.lock;
                  lock.lock();
                  WatchdogState next;

                  try {
                     // Getting back the WatchdogState.pending sentinel clears it and ends the
                     // thread, while an interrupt only restarts the loop.
                     next = ErrorMapper2.awaitNext();
                     if (next == WatchdogState.pending) {
                        WatchdogState.pending = null;
                        return;
                     }
                  } finally {
                     lock.unlock();
                  }

                  // Processing happens after unlock, so the shared lock is not held during the
                  // callback.
                  if (next != null) {
                     next.processHttpException();
                  }
               }
            } catch (InterruptedException ignored) {
            }
         }
      } else {
         // 19 is the lowest Android thread priority.
         Process.setThreadPriority(19);
         synchronized (this) {
            try {
               // Parks the thread until it is interrupted.
               while(true) {
                  this.wait();
               }
            } catch (InterruptedException ignored) {
            }
         }
      }
   }
}
