/*
 * Two-argument lambda that calls the owner's j() again with the stored text, width, height and
 * modifier and the z71 given as first argument. flags is passed through wr8.N after setting bit 0,
 * e.g. 4 becomes 5. The second argument is only read as a Number, and fn9.a is returned.
 */
package unnamed;

public final class ParameterizedComposable extends yo4 implements te3 {
   public final AnimatedVectorPainter owner;
   public final String text;
   public final float width;
   public final float height;
   public final we3 modifier;
   public final int flags;

   public ParameterizedComposable(AnimatedVectorPainter var1, String var2, float var3, float var4, we3 var5, int var6) {
      super(2);
      this.owner = var1;
      this.text = var2;
      this.width = var3;
      this.height = var4;
      this.modifier = var5;
      this.flags = var6;
   }

   public final Object invoke(Object var1, Object var2) {
      z71 var3 = (z71)var1;
      ((Number)var2).intValue();
      this.owner.j(this.text, this.width, this.height, this.modifier, var3, wr8.N(this.flags | 1));
      return fn9.a;
   }
}
