/*
 * Creates a ListenableWorker from a class name through its (Context, WorkerParameters)
 * constructor. Lookup or construction failures are logged and give null. A worker that reports it
 * was already used makes the call throw.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public abstract class ReflectiveWorkerFactory {
   public static final int DEFAULT_FLAG;

   static {
      DEFAULT_FLAG = 0;
      CompanionHelper.tagWithPrefix("WorkerFactory");
   }

   public final ListenableWorker createWorkerByName(Context context, String className, WorkerParameters parameters) {
      ListenableWorker worker = null;
      Class workerClass;
      try {
         // asSubclass throws ClassCastException for classes that are not ListenableWorker
         // subtypes, and the catch turns that into a null result.
         workerClass = Class.forName(className).asSubclass(ListenableWorker.class);
      } catch (Throwable e) {
         CompanionHelper.get().error(e);
         workerClass = null;
      }

      if (workerClass != null) {
         try {
            // The class needs a declared constructor with exactly these two parameter types.
            worker = (ListenableWorker)workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class)
                  .newInstance(context, parameters);
         } catch (Throwable e) {
            CompanionHelper.get().error(e);
         }
      }

      // isUsed is checked only on a worker that was built; null passes straight through.
      if (worker != null && worker.isUsed()) {
         String message = String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.",
               this.getClass().getName(), className);
         throw new IllegalStateException(message);
      }

      return worker;
   }
}
