/*
 * Holds resume state for ProfileSwitcher.validateCode: invokeSuspend stores the incoming result,
 * sets the sign bit of label, and calls validateCode again with null and this object.
 */
package unnamed;

public final class CollectContinuation2 extends if1 {
   public ProfileSwitcher tempOwner;
   public Object result;
   public int label;
   public final ProfileSwitcher this$0;

   public CollectContinuation2(ProfileSwitcher owner, ff1 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.validateCode(null, this);
   }
}
