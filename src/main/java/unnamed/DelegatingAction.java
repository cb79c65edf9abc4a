/*
 * Adapts a v39 target to a no-argument action: perform calls c() for classId 0 or 2 and b() for
 * any other value, and invoke runs perform and then returns fn9.a.
 */
package unnamed;

public final class DelegatingAction extends yo4 implements fe3 {
   public final int classId;
   public final v39 this$0;

   public DelegatingAction(v39 target, int classId) {
      super(0);
      this.classId = classId;
      this.this$0 = target;
   }

   public final void perform() {
      switch(this.classId) {
      case 0:
         this.this$0.c();
         return;
      case 1:
         this.this$0.b();
         return;
      case 2:
         this.this$0.c();
         return;
      default:
         this.this$0.b();
      }
   }

   @Override
   public final Object invoke() {
      // Every branch calls perform, so this switch does not change the outcome.
      switch(this.classId) {
      case 0:
         perform();
         break;
      case 1:
         perform();
         break;
      case 2:
         perform();
         break;
      default:
         perform();
      }

      return fn9.a;
   }
}
