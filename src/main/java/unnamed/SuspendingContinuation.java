/*
 * Continuation for a suspending operation. Each resume stores the result, sets the resumption flag
 * on label, and re-enters the machine with this same object.
 */
package unnamed;

public final class SuspendingContinuation extends if1 {
   public Object result;
   public int label;
   /**
    * Not read or written here.
    */
   public SuspendingOperation cachedMachine;
   public final SuspendingOperation machine;

   public SuspendingContinuation(SuspendingOperation machine, ff1 completion) {
      super(completion);
      this.machine = machine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      // The machine reads label and result from this continuation, so both must be set before this
      // call.
      return this.machine.execute(this);
   }
}
