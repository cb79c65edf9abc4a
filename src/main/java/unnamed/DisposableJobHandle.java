/*
 * Disposer that cancels its job with a null cause, but only while the job still reports itself
 * active.
 */
package unnamed;

public final class DisposableJobHandle implements Disposer {
   public final SuspendFunction job;

   public DisposableJobHandle(CompletableTask job) {
      this.job = job;
   }

   @Override
   public final void dispose() {
      CancellableJob job = this.job;
      if (!job.isActive()) {
         return;
      }

      ((LoadJob)job).cancel(null);
   }
}
