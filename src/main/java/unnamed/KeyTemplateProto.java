package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyTemplateProto extends GeneratedMessageLite {
    private static final KeyTemplateProto DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;

    static {
        final KeyTemplateProto defaultInstance = new KeyTemplateProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(KeyTemplateProto.class, defaultInstance);
    }

    @Override
    public final Object g(lg3 method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new sb7(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new KeyTemplateProto();
            case 4:
                return new ArrayBuilder(8);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyTemplateProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static KeyTemplateProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyTemplateProto parseFrom(CodedInput input, tv2 extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyTemplateProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

}
