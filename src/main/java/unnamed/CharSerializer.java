/*
 * Serializes a single character. A shared singleton exposes a primitive descriptor named
 * "kotlin.Char", reads chars straight from the decoder and writes them straight to the encoder.
 */
package unnamed;

public final class CharSerializer implements ValueSerializer {
   public static final CharSerializer INSTANCE = new CharSerializer();
   public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Char", PrimitiveKinds.CHAR);

   @Override
   public final ValueDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      return decoder.decodeChar();
   }

   @Override
   public final void serialize(ValueEncoder encoder, Object value) {
      // The unboxing cast makes a null or non-Character value fail here, before the encoder is
      // reached.
      char charValue = (Character) value;
      encoder.encodeChar(charValue);
   }
}
