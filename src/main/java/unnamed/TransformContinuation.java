/*
 * Holds resume state for PlayerViewModel.loadRemote: invokeSuspend stores the incoming result,
 * sets the sign bit of label, and calls loadRemote again with this object.
 */
package unnamed;

public final class TransformContinuation extends if1 {
   public PlayerViewModel tempOwner;
   public Object result;
   public int label;
   public final PlayerViewModel this$0;

   public TransformContinuation(PlayerViewModel owner, ff1 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadRemote(this);
   }
}
