/*
 * Creates threads for an executor: each one is named from a pool number and a thread counter,
 * joins the thread group of the code that built the factory, and runs at a lower priority. The
 * pool counter is shared by every factory, while each factory keeps its own thread counter.
 */
package tv.mirada.iris.android.androidinterface.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundThreadFactory implements ThreadFactory {
   /**
    * Shared by all instances, so each factory takes the next pool number, starting at 1.
    */
   public static final AtomicInteger poolNumber = new AtomicInteger(1);
   public final AtomicInteger threadNumber;
   public final String namePrefix;
   public final ThreadGroup group;
   public final int priority;


   public BackgroundThreadFactory() {
      this.threadNumber = new AtomicInteger(1);
      Thread t = Thread.currentThread();
      this.group = t.getThreadGroup();
      // Example: the second factory built names its threads background-pool-2-thread-1,
      // background-pool-2-thread-2, and so on.
      this.namePrefix = "background-pool-" + poolNumber.getAndIncrement() + "-thread-";
      // one step below the creating thread, but never below 1
      int p = t.getPriority();
      // Example: a creator at priority 5 gives 4; a creator at priority 1 gives 0, which is raised
      // to 1.
      p += -1;
      int np = 1;
      p = p >= np ? p : np;

      this.priority = p;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      // A stack size of 0 lets the platform pick its default stack size.
      Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
      thread.setPriority(this.priority);
      return thread;
   }
}
