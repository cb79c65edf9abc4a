/*
 * Writes objects to an output stream in protocol buffer wire format. encodeValue picks the
 * encoding from the runtime type: text and byte arrays are length-delimited, Double and Float are
 * little-endian fixed64 and fixed32, and other numbers and booleans go through encodeLong and
 * encodeInt. Collections become repeated fields and maps become repeated entry messages; other
 * objects use a registered encoder, enum numbering or fallbackEncoder. Each key is the
 * ProtobufConfig tag shifted left three bits and ORed with the wire type. Nested messages are
 * encoded twice, first into a byte counter, so their encoders must emit identical bytes both
 * times.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufEncoder implements EncoderContext {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldInfo KEY_DESCRIPTOR;
    public static final FieldInfo VALUE_DESCRIPTOR;
    public static final MapEntryEncoder MAP_ENTRY_ENCODER;

    /**
     * Entry point used by object encoders; it skips null, empty text, zero numbers and empty
     * arrays.
     */
    @Override
    public final EncoderContext addObject(FieldInfo field, Object value) throws IOException {
        encodeValue(field, value, true);
        return this;
    }

    @SuppressWarnings("unchecked")
    public final ProtobufEncoder encodeValue(FieldInfo field, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return this;
        } else {
            // For example, tag 3 with "hi" writes the key 3<<3|2 = 26, then the length 2, then the
            // two UTF-8 bytes.
            if (value instanceof CharSequence) {
                CharSequence sequence = (CharSequence) value;
                if (skipDefault && sequence.length() == 0) {
                    return this;
                } else {
                    this.writeVarint32(getFieldNumber(field) << 3 | 2);
                    byte[] bytes = sequence.toString().getBytes(UTF_8);
                    this.writeVarint32(bytes.length);
                    this.output.write(bytes);
                    return this;
                }
            } else {
                Iterator iterator;
                // Each element is written under the same field with skipDefault false, so zeros
                // and empty strings inside a list are kept. An empty collection writes nothing.
                if (value instanceof Collection) {
                    iterator = ((Iterable) value).iterator();

                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        this.encodeValue(field, element, false);
                    }

                    return this;
                } else if (value instanceof Map) {
                    iterator = ((Map) value).entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        this.encodeNested(MAP_ENTRY_ENCODER, field, entry, false);
                    }

                    return this;
                } else if (value instanceof Double) {
                    double doubleValue = ((Number) value).doubleValue();
                    if (skipDefault && doubleValue == 0.0D) {
                        return this;
                    } else {
                        this.writeVarint32(getFieldNumber(field) << 3 | 1);
                        this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
                        return this;
                    }
                } else if (value instanceof Float) {
                    float floatValue = ((Number) value).floatValue();
                    if (skipDefault && floatValue == 0.0F) {
                        return this;
                    } else {
                        this.writeVarint32(getFieldNumber(field) << 3 | 5);
                        this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                        return this;
                    }
                } else if (value instanceof Number) {
                    this.encodeLong(field, ((Number) value).longValue(), skipDefault);
                    return this;
                } else if (value instanceof Boolean) {
                    this.encodeInt(field, ((Boolean) value).booleanValue() ? 1 : 0, skipDefault);
                    return this;
                } else if (value instanceof byte[]) {
                    byte[] bytes = (byte[]) value;
                    if (skipDefault && bytes.length == 0) {
                        return this;
                    } else {
                        this.writeVarint32(getFieldNumber(field) << 3 | 2);
                        this.writeVarint32(bytes.length);
                        this.output.write(bytes);
                        return this;
                    }
                } else {
                    Class valueClass = value.getClass();
                    ObjectWriter objectWriter;
                    // Both encoder maps are looked up by the exact runtime class, so a subclass of
                    // a registered type is not matched.
                    if ((objectWriter = (ObjectWriter) this.objectEncoders.get(valueClass)) != null) {
                        this.encodeNested(objectWriter, field, value, skipDefault);
                        return this;
                    } else {
                        valueClass = value.getClass();
                        ValueWriter valueWriter;
                        if ((valueWriter = (ValueWriterImpl) this.valueEncoders.get(valueClass)) != null) {
                            // The single shared fieldContext is reset with this field and
                            // skipDefault before each value encoder call.
                            ValueContext context = this.fieldContext;
                            context.encountered = false;
                            context.field = field;
                            context.skipDefault = skipDefault;
                            valueWriter.encode(value, context);
                            return this;
                        } else if (value instanceof NumberedEnum) {
                            this.encodeInt(field, ((NumberedEnum) value).getNumber(), true);
                            return this;
                        } else if (value instanceof Enum) {
                            this.encodeInt(field, ((Enum) value).ordinal(), true);
                            return this;
                        } else {
                            this.encodeNested(this.fallbackEncoder, field, value, skipDefault);
                            return this;
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes an int field using the encoding chosen by the config ordinal: 0 is a plain varint, 1
     * a ZigZag varint and 2 a little-endian fixed32, and any other ordinal writes nothing. A zero
     * value is skipped only when skipDefault is set.
     */
    public final void encodeInt(FieldInfo field, int value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0) {
            Annotation annotation;
            if ((annotation = (Annotation) field.properties.get(MarkerAnnotation.class)) == null) {
                throw new EncodingException("Field has no @Protobuf config");
            } else {
                ProtobufConfig config = (ProtobufConfig) ((MarkerAnnotation) annotation);
                int encoding = config.encoding.ordinal();
                int tag = config.tag;
                switch (encoding) {
                    case 0:
                        this.writeVarint32(tag << 3);
                        // A negative int passes through writeVarint32, whose unsigned shift
                        // produces five bytes; for example, -1 becomes FF FF FF FF 0F.
                        this.writeVarint32(value);
                        break;
                    case 1:
                        this.writeVarint32(tag << 3);
                        // ZigZag maps small magnitudes to small varints: -1 becomes 1, 1 becomes
                        // 2, and -2 becomes 3.
                        this.writeVarint32(value << 1 ^ value >> 31);
                        break;
                    case 2:
                        this.writeVarint32(tag << 3 | 5);
                        this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                    default:
                }
            }
        }
    }

    @Override
    public final EncoderContext addBoolean(FieldInfo field, boolean z) throws IOException {
        this.encodeInt(field, z ? 1 : 0, true);
        return this;
    }

    @Override
    public final EncoderContext addInt(FieldInfo field, int n) throws IOException {
        this.encodeInt(field, n, true);
        return this;
    }

    @Override
    public final EncoderContext addLong(FieldInfo field, long l) throws IOException {
        this.encodeLong(field, l, true);
        return this;
    }

    /**
     * Same scheme as encodeInt for 64-bit values, using fixed64 and writeVarint64. addLong and any
     * Number other than Double or Float land here.
     */
    public final void encodeLong(FieldInfo field, long value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0L) {
            Annotation annotation;
            if ((annotation = (Annotation) field.properties.get(MarkerAnnotation.class)) == null) {
                throw new EncodingException("Field has no @Protobuf config");
            } else {
                ProtobufConfig config = (ProtobufConfig) ((MarkerAnnotation) annotation);
                int encoding = config.encoding.ordinal();
                int tag = config.tag;
                switch (encoding) {
                    case 0:
                        this.writeVarint32(tag << 3);
                        this.writeVarint64(value);
                        break;
                    case 1:
                        this.writeVarint32(tag << 3);
                        this.writeVarint64(value >> 63 ^ value << 1);
                        break;
                    case 2:
                        this.writeVarint32(tag << 3 | 1);
                        this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                    default:
                }
            }
        }
    }

    /**
     * Writes value as a length-delimited nested message. During the counting run, output is
     * swapped for the counter and restored in finally, even if encoding throws. The second run
     * writes the real bytes after the key and the length, and an empty encoding is dropped only
     * when skipDefault is set.
     */
    public final void encodeNested(ObjectWriter encoder, FieldInfo field, Object value, boolean skipDefault) throws IOException {
        long length;
        // first pass only measures the encoded size
        try (ByteCountingStream counter = new ByteCountingStream()) {
            OutputStream original = this.output;
            this.output = counter;
            try {
                encoder.encode(value, this);
            } finally {
                this.output = original;
            }
            length = counter.byteCount;
        }
        if (skipDefault && length == 0L) {
            return;
        }
        this.writeVarint32(getFieldNumber(field) << 3 | 2);
        this.writeVarint64(length);
        encoder.encode(value, this);
    }

    /**
     * Emits seven bits per byte, low group first, with the high bit set on every byte but the
     * last; for example, 300 becomes AC 02. The unsigned shift makes negative inputs terminate.
     */
    public final void writeVarint32(int value) throws IOException {
        int remaining = value;

        while ((long) (remaining & -128) != 0L) {
            this.output.write(remaining & 127 | 128);
            remaining >>>= 7;
        }

        this.output.write(remaining & 127);
    }

    /**
     * 64-bit counterpart of writeVarint32; a negative long takes ten bytes.
     */
    public final void writeVarint64(long value) throws IOException {
        long remaining = value;

        while ((remaining & -128L) != 0L) {
            int lowBits = (int) remaining;
            this.output.write(lowBits & 127 | 128);
            remaining >>>= 7;
        }

        this.output.write((int) remaining & 127);
    }

    /**
     * Writes go to output. objectEncoders and valueEncoders are keyed by class, and
     * fallbackEncoder handles values that no other rule matches.
     */
    public ProtobufEncoder(ByteArrayOutputStream output, Map objectEncoders, Map valueEncoders, ObjectWriter fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    static {
        // Builds the key and value descriptors from their names, with property values 1 and 2;
        // MAP_ENTRY_ENCODER is created alongside them.
        FieldInfoBuilder builder = FieldInfo.builder("key");
        ChangeEvent property = ChangeEvent.create();
        property.value = 1;
        KEY_DESCRIPTOR = EnumUtils.build(property, builder);
        builder = FieldInfo.builder("value");
        property = ChangeEvent.create();
        property.value = 2;
        VALUE_DESCRIPTOR = EnumUtils.build(property, builder);
        MAP_ENTRY_ENCODER = new MapEntryEncoder(1);
    }

    /**
     * Returns the tag from the field's ProtobufConfig. A field lacking that config throws
     * EncodingException before any byte of the field is written.
     */
    public static int getFieldNumber(FieldInfo field) {
        Annotation annotation;
        if ((annotation = (Annotation) field.properties.get(MarkerAnnotation.class)) == null) {
            throw new EncodingException("Field has no @Protobuf config");
        } else {
            return ((ProtobufConfig) ((MarkerAnnotation) annotation)).tag;
        }
    }

    /**
     * Not final because encodeNested swaps it for a counter while measuring.
     */
    public OutputStream output;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectWriter fallbackEncoder;
    /**
     * Reused for every value encoder call; its fields are overwritten each time.
     */
    public final ValueContext fieldContext = new ValueContext(this);
}
