/*
 * Static defaults for selection handles: a width of 25, an equal height, and a key labelled
 * SelectionHandleInfo, all set once in the static block, plus shiftUp, which subtracts 1 from the
 * second coordinate.
 */
package unnamed;

public abstract class SelectionHandleDefaults {
   public static final float handleWidth;
   public static final float handleHeight;
   public static final z78 selectionHandleInfoKey;

   static {
      handleWidth = (float)25;
      handleHeight = handleWidth;
      selectionHandleInfoKey = new z78("SelectionHandleInfo", v78.i);
   }

   // Returns the given offset moved up by one unit.
   public static final long shiftUp(long offset) {
      float x = o46.c(offset);
      float y = o46.d(offset);
      return xv4.e(x, y - 1.0F);
   }
}
