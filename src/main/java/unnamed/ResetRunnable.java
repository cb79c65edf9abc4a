/*
 * Runnable whose only effect is clearing its pending flag; owner stays fixed.
 */
package unnamed;

public final class ResetRunnable implements Runnable {
   public final ResetOwner owner;
   public boolean pending;

   public ResetRunnable(ResetOwner owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.pending = false;
   }
}
