/*
 * Zero-argument function whose result depends on the mode fixed at construction. Mode 0 returns
 * source.provide(), and any other mode returns the source object itself.
 */
package unnamed;

public final class SwitchingFunction extends TaskBase implements NoArgFunction {
   public final int mode;
   public final ValueProvider source;

   @Override
   public final Object invoke() {
      switch(this.mode) {
         case 0:
            return this.source.provide();
         default:
            return this.source;
      }
   }

   public SwitchingFunction(ValueProvider source, int switchingField) {
      super(0);
      this.mode = switchingField;
      this.source = source;
   }
}
