/*
 * Serializer for doubles. The descriptor names kotlin.Double as a primitive, and values pass
 * straight to the decoder's and encoder's double methods.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleSerializer implements TrackItem {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Double", PrimitiveType.DOUBLE);

    @Override
    public final ResponseReader getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeDouble();
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        // value is cast before the encoder check, so a non-Number fails with ClassCastException
        // and a null fails with NullPointerException.
        double it = ((Number) value).doubleValue();
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeDouble(it);
    }
}
