/*
 * A thread factory that gives every thread the same fixed name. Mode 0 builds the thread itself at
 * maximum priority, and any other mode delegates creation to ExoPlayer's Util helper.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
   public final int mode;
   public final String name;

   public NamedThreadFactory(String name, int mode) {
      this.mode = mode;
      this.name = name;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      switch (this.mode) {
         case 0: {
            Thread thr = new Thread(runnable, this.name);
            // Only mode-0 threads have their priority raised. Threads from the other branch are
            // left as the helper creates them.
            thr.setPriority(Thread.MAX_PRIORITY);
            return thr;
         }
         default:
            return Util.d(this.name, runnable);
      }
   }
}
