/*
 * Encodes a ByteValue with no children as a single byte; signed values qualify only when they pass
 * isValidByte.
 */
package unnamed;

/**
 * Binary encoder for {@link ByteValue} objects.
 */
public final class ValueCodec extends BinaryEncoder {
    public static final ValueCodec INSTANCE = new ValueCodec();

    @Override
    public final boolean canEncode(Value value) {
        if (value instanceof ByteValue && value.descriptor.children.length == 0) {
            ByteValue byteValue = (ByteValue) value;
            if (byteValue.isSigned()) {
                return isValidByte(byteValue);
            }
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final boolean isValidByte(ByteValue value) {
        int x = value.getRawValue();
        // Accepts non-zero values in -128..127. 200 fails because (byte) 200 is -56, and 0 is
        // rejected explicitly.
        return x != 0 && (byte) x == x;
    }

    @Override
    public final String toDebugString(Value value) {
        return BinaryEncoder.debugString(value);
    }

    @Override
    public final String toDisplayString(Value value) {
        return BinaryEncoder.displayString(value);
    }

    @Override
    public final void encodeTo(ValueOutput output, Value value) {
        // Masking keeps the low eight bits as 0..255, so a raw -1 is written as 255.
        int x = ((ByteValue) value).getRawValue() & 0xFF;
        output.write(BinaryEncoder.wrapValue(x, value));
    }
}
