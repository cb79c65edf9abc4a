/*
 * Protobuf-lite message with a single int field, keySize_, numbered 1. Class loading creates the
 * default instance and registers it with GeneratedMessageLite. Builders, parsing and schema
 * lookups all go through dynamicMethod, which the runtime calls with a MessageMethod and which
 * answers by the method's ordinal.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeySizeMessage extends GeneratedMessageLite {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    private static final KeySizeMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Holds 0 until it is written.
     */
    private int keySize_;

    static {
        KeySizeMessage defaultInstance = new KeySizeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(KeySizeMessage.class, defaultInstance);
    }

    public static KeySizeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDefaultKeySize(KeySizeMessage keySizeMessage) {
        // Writes 64 straight into the given message's field without going through a builder.
        keySizeMessage.keySize_ = 64;
    }

    public static KeySizeMessageBuilder newBuilder() {
        return (KeySizeMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeySizeMessage parseFrom(ByteData data, ExtensionLookup registry) throws InvalidProtocolBufferException {
        return (KeySizeMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    @Override
    public final Object dynamicMethod(MessageMethod method) {
        // Ordinals 0 to 6 return, in order: the byte 1, null, schema info, a new message, a new
        // builder, the default instance, and the shared parser; any other ordinal throws
        // UnsupportedOperationException.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
            {
                Object[] fieldNames = {"keySize_"};
                KeySizeMessage keySizeMessage = DEFAULT_INSTANCE;
                // The schema info pairs the default instance with the field-name array, whose only
                // entry is keySize_.
                return new MessageSchemaInfo(keySizeMessage, "", fieldNames);
            }
            case 3:
                return new KeySizeMessage();
            case 4:
                return new KeySizeMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
            {
                // Double-checked locking: PARSER is volatile and is read again inside the lock, so
                // threads that race here still create only one parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeySizeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }
}
