package unnamed;

public final class SuspendInvocation2 extends ContinuationBase {
   public SuspendState state;
   public Object result;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags that this continuation is being resumed.
      this.label |= Integer.MIN_VALUE;
      return SuspendHelpers.runSuspending(null, this);
   }

   protected SuspendInvocation2() {
      super(null);
   }
}
