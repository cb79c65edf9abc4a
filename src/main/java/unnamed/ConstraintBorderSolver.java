/*
 * Stores up to nine side-specific Padding values, keyed by single-bit side flags, and applies them
 * through setter hooks that subclasses implement. setBorder must run before resolveBorders has
 * anything to apply. The two entries for flags 1 and 2 are always merged into one horizontal
 * value, with factory defaults filling any gap. Only flags 16, 32 and 64 are forwarded
 * individually, and only when set.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutInfo;

public abstract class ConstraintBorderSolver {
   /**
    * The array stays null until the first setBorder call. Slots are addressed through
    * UiUtils.J(flag), never by the raw flag.
    */
   public Padding[] borders;
   public final LayoutInfo factory;

   public ConstraintBorderSolver() {
      this(new LayoutInfo());
   }

   public ConstraintBorderSolver(LayoutInfo factory) {
      this.factory = factory;
   }

   /**
    * With no prior setBorder call, this does nothing: setHorizontal is not called either.
    */
   public final void resolveBorders() {
      Padding[] borders = this.borders;
      if (borders != null) {
         Padding first = borders[UiUtils.J(1)];
         Padding second = this.borders[UiUtils.J(2)];
         LayoutInfo factory = this.factory;
         // A missing side-2 entry is replaced by factory.a(2). This also happens when only flag 1
         // was set.
         Padding secondOrDefault = second;
         if (second == null) {
            secondOrDefault = factory.a(2);
         }

         Padding firstOrDefault = first;
         if (first == null) {
            firstOrDefault = factory.a(1);
         }

         this.setHorizontal(Padding.a(firstOrDefault, secondOrDefault));
         Padding border = this.borders[UiUtils.J(16)];
         if (border != null) {
            this.setTop(border);
         }

         border = this.borders[UiUtils.J(32)];
         if (border != null) {
            this.setBottom(border);
         }

         border = this.borders[UiUtils.J(64)];
         if (border != null) {
            this.setEnd(border);
         }

      }
   }

   public abstract LayoutInfo getFactory();

   /**
    * The loop tests flags 1, 2, 4 … 256, which is nine bits for the nine slots. For example, sides
    * = 3 stores the same border under J(1) and J(2). Bits above 256 are ignored, and later calls
    * overwrite earlier ones.
    */
   public void setBorder(int sides, Padding border) {
      if (this.borders == null) {
         this.borders = new Padding[9];
      }

      for(int side = 1; side <= 256; side <<= 1) {
         if ((sides & side) != 0) {
            this.borders[UiUtils.J(side)] = border;
         }
      }

   }

   /**
    * setBottom, setTop and setEnd do nothing by default, so a subclass must override them for
    * flags 32, 16 and 64 to have any effect.
    */
   public void setBottom(Padding border) {
   }

   public abstract void setStart(Padding border);

   public void setTop(Padding border) {
   }

   public abstract void setHorizontal(Padding border);

   public void setEnd(Padding border) {
   }
}
