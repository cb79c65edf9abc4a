/*
 * Holds the state a suspending call on SuspendOwner needs to resume: its result, the current step
 * label and saved values.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl {
   public SuspendOwner caller;
   public int label;
   public final SuspendOwner owner;
   public Object result;
   public Object savedState;

   public SuspendContinuation2(SuspendOwner owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is set on label before the owner re-enters itself with this continuation as
      // its state and null as its first argument.
      this.label |= Integer.MIN_VALUE;
      return this.owner.resume(null, this);
   }
}
