/*
 * Wraps a constant as a "ConstantValue" attribute. Only string, int, long, float and double
 * constants are accepted, and the reported byte length is a fixed 8.
 */
package unnamed;

public final class ConstantValueAttribute extends BaseAttribute {
   public final Constant constantValue;

   public ConstantValueAttribute(Constant constantValue) {
      super("ConstantValue");
      if (!(constantValue instanceof StringConstant)
         && !(constantValue instanceof IntConstant)
         && !(constantValue instanceof LongConstant)
         && !(constantValue instanceof FloatConstant)
         && !(constantValue instanceof DoubleConstant)) {
         // Null fails every instanceof test above, so it reaches this branch and gets its own
         // NullPointerException. Any other unsupported type gets an IllegalArgumentException.
         if (constantValue == null) {
            throw new NullPointerException("constantValue == null");
         } else {
            throw new IllegalArgumentException("bad type for constantValue");
         }
      } else {
         this.constantValue = constantValue;
      }
   }

   @Override
   public final int byteLength() {
      return 8;
   }
}
