/*
 * Supplies ProtoMessageInfo for message classes through a shared INSTANCE. hasAdapter and
 * getAdapter apply the same assignability check, and getAdapter throws IllegalArgumentException
 * for any class that hasAdapter rejects.
 */
package unnamed;

public final class ProtoMessageInfoFactory implements ProtoMessageInfoProvider {
   public static final ProtoMessageInfoFactory INSTANCE = new ProtoMessageInfoFactory();

   @Override
   public final ProtoMessageInfo getAdapter(Class messageClass) {
      if (!com.google.crypto.tink.shaded.protobuf.e.class.isAssignableFrom(messageClass)) {
         throw new IllegalArgumentException("Unsupported message type: ".concat(messageClass.getName()));
      }

      try {
         // Any failure while fetching the info is rethrown as a RuntimeException that names the
         // class.
         return (ProtoMessageInfo)com.google.crypto.tink.shaded.protobuf.e.h(messageClass.asSubclass(com.google.crypto.tink.shaded.protobuf.e.class)).g(ProtoMethod.BUILD_MESSAGE_INFO);
      } catch (Exception e) {
         throw new RuntimeException("Unable to get message info for ".concat(messageClass.getName()), e);
      }
   }

   @Override
   public final boolean hasAdapter(Class messageClass) {
      return com.google.crypto.tink.shaded.protobuf.e.class.isAssignableFrom(messageClass);
   }
}
