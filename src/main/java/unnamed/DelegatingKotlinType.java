/*
 * Forwards each type query to the delegate from getDelegate(), so a subclass only supplies the
 * delegate and a way to wrap a new one. Refinement runs the refiner on the delegate and rewraps
 * the result with replaceDelegate. L0 and O0 therefore return a new wrapper, not the refined
 * delegate itself.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public abstract class DelegatingKotlinType extends th8 {
   public final List H0() {
      return this.getDelegate().H0();
   }

   public nh9 I0() {
      return this.getDelegate().I0();
   }

   public final uh9 J0() {
      return this.getDelegate().J0();
   }

   public boolean K0() {
      return this.getDelegate().K0();
   }

   public tn4 L0(ao4 var1) {
      return this.refineType(var1);
   }

   public wo9 O0(ao4 var1) {
      return this.refineType(var1);
   }

   public abstract th8 getDelegate();

   public th8 refineType(ao4 var1) {
      Intrinsics.checkNotNullParameter(var1, "kotlinTypeRefiner");
      return this.replaceDelegate((th8)var1.a(this.getDelegate()));
   }

   public abstract DelegatingKotlinType replaceDelegate(th8 var1);

   public final ue5 a0() {
      return this.getDelegate().a0();
   }
}
