/*
 * A protobuf-lite message with an int version as field 1 and a key-value byte string as field 3,
 * built on Tink's shaded protobuf runtime. The runtime drives the message through g, which answers
 * each MethodToInvoke by ordinal. The answers are: initialization status, message info naming the
 * two fields, new messages and builders, the default instance, and a lazily created parser. One
 * default instance, registered with the runtime at class load, backs newBuilder and parseFrom.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedKeyValue extends com.google.crypto.tink.shaded.protobuf.e {
   public static final int KEY_VALUE_FIELD_NUMBER = 3;
   public static final int VERSION_FIELD_NUMBER = 1;
   private static final VersionedKeyValue DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   private int version_;
   private ByteString keyValue_;

   public static VersionedKeyValue getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void clearVersion(VersionedKeyValue message) {
      message.version_ = 0;
   }

   public static void setKeyValue(VersionedKeyValue message, LiteralByteString keyValue) {
      // getClass() throws if message is null before the field is assigned.
      message.getClass();
      message.keyValue_ = keyValue;
   }

   public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.f();
   }

   public static VersionedKeyValue parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (VersionedKeyValue) com.google.crypto.tink.shaded.protobuf.e.k(DEFAULT_INSTANCE, data, registry);
   }

   public final int getVersion() {
      return this.version_;
   }

   public final ByteString getKeyValue() {
      return this.keyValue_;
   }

   static {
      VersionedKeyValue instance = DEFAULT_INSTANCE = new VersionedKeyValue();
      com.google.crypto.tink.shaded.protobuf.e.n(VersionedKeyValue.class, instance);
   }

   public VersionedKeyValue() {
      // keyValue_ starts as ByteString.EMPTY rather than null, so getKeyValue on an unset message
      // returns an empty byte string.
      this.keyValue_ = ByteString.EMPTY;
   }

   @Override
   public final Object g(MethodToInvoke methodToInvoke) {
      switch (methodToInvoke.ordinal()) {
      case 0:
         // Reports the message as initialized; this message has no required fields to check.
         return (byte) 1;
      case 1:
         return null;
      case 2:
         // The names must match the declared fields in order, because the runtime finds them by
         // name from this message info.
         Object[] fields = new Object[]{"version_", "keyValue_"};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
      case 3:
         return new VersionedKeyValue();
      case 4:
         return new Builder();
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking on the volatile PARSER creates the parser only once, even when
         // several threads ask for it at the same time.
         Parser parser = PARSER;
         if (parser == null) {
            synchronized (VersionedKeyValue.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultInstanceBasedParser();
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }
}
