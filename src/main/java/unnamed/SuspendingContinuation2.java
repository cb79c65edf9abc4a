/*
 * Continuation state for a suspending call into PageOwner.a; its fields keep values across
 * suspension. invokeSuspend stores the result and sets the top bit of label to mark a resumption.
 * It then re-enters step.a with null arguments and this continuation.
 */
package unnamed;

public final class SuspendingContinuation2 extends if1 {
   public PageOwner dispatcher;
   public rq5 request;
   public Object result;
   public te3 scope;
   public int label;
   public final PageOwner step;

   public SuspendingContinuation2(PageOwner var1, ff1 var2) {
      super(var2);
      this.step = var1;
   }

   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      return this.step.a(null, null, this);
   }
}
