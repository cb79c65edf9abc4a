/*
 * Holds the string primitive descriptor named kotlinx.serialization.json.JsonUnquotedLiteral and
 * converts a JSON primitive's content to an Int.
 */
package unnamed;

import kotlinx.serialization.json.internal.JsonDecodingException;

public abstract class JsonNumbers {
    public static final ArrayTypeImpl unquotedLiteralDescriptor;

    static {
        ArrayTypeImpl descriptor = CoroutineLauncher.createPrimitiveDescriptor("kotlinx.serialization.json.JsonUnquotedLiteral", StringPrimitiveKind.INSTANCE);
        unquotedLiteralDescriptor = descriptor;
    }

    public static final int parseJsonInt(JsonPrimitiveValue element) {
        long value;
        int inRange;
        try {
            value = new JsonStringReader(element.getContent()).readLong();
            // The bounds are Int.MIN_VALUE and Int.MAX_VALUE, so content 2147483648 parses as a
            // long and then fails this check, throwing NumberFormatException.
            inRange = -2147483648L <= value && value <= 2147483647L ? 1 : 0;
        } catch (JsonDecodingException e) {
            // Decoding failures, such as non-numeric content, are rethrown as
            // NumberFormatException with the same message.
            throw new NumberFormatException(e.getMessage());
        }
        if (inRange == 0) {
            throw new NumberFormatException(element.getContent() + " is not an Int");
        }
        return (int) value;
    }
}
