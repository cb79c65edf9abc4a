/*
 * Caches one ProtoSchema per message class, building it on first request and sharing it through a
 * concurrent map. On a miss it checks the class against the accepted base types and fetches the
 * message info. It then picks a schema constructor by the message-set bit, by whether the class is
 * assignable to e, and by the syntax value. Two threads can both build a schema for the same
 * class, but putIfAbsent makes both return the one stored first.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class ProtoSchemaCache {
   public static final ProtoSchemaCache INSTANCE = new ProtoSchemaCache();
   public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
   public final ManifestFactory schemaFactory = new ManifestFactory();

   public final ProtoSchema getOrCreateSchema(Class messageType) {
      // Read for its class initialisation.
      Charset charset = ProtoInternal.charset;
      // A null messageType throws NullPointerException naming the parameter.
      if (messageType != null) {
         ConcurrentHashMap cache = this.schemaCache;
         ProtoSchema schema = (ProtoSchema)cache.get(messageType);
         if (schema == null) {
            ManifestFactory factory = this.schemaFactory;
            Class generatedMessageClass = com.google.crypto.tink.shaded.protobuf.h.a;
            // Classes assignable to e pass. Others pass only if h.a is null or they are assignable
            // to it.
            if (!com.google.crypto.tink.shaded.protobuf.e.class.isAssignableFrom(messageType)) {
               Class fullMessageClass = com.google.crypto.tink.shaded.protobuf.h.a;
               if (fullMessageClass != null && !fullMessageClass.isAssignableFrom(messageType)) {
                  throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
               }
            }

            ProtoMessageInfo info = factory.infoFactory.infoFor(messageType);
            RawProtoInfo rawInfo = (RawProtoInfo)info;
            // Bit 2 of the info flags selects the message-set path. For example, flags 3 give 2
            // and take that path, while flags 1 give 0 and do not.
            int messageSetBit = rawInfo.flags & 2;
            boolean isMessageSet;
            if (messageSetBit == 2) {
               isMessageSet = true;
            } else {
               isMessageSet = false;
            }

            if (isMessageSet) {
               boolean isLite = com.google.crypto.tink.shaded.protobuf.e.class.isAssignableFrom(messageType);
               com.google.crypto.tink.shaded.protobuf.a defaultInstance = rawInfo.defaultInstance;
               // Both branches build the same schema type and differ only in the unknown-field and
               // extension schemas passed in.
               if (isLite) {
                  com.google.crypto.tink.shaded.protobuf.k unknownFieldSchema = com.google.crypto.tink.shaded.protobuf.h.d;
                  ExtensionHandler extensionSchema = LiteSchemaProvider.liteSchema;
                  schema = new com.google.crypto.tink.shaded.protobuf.g(unknownFieldSchema, extensionSchema, defaultInstance);
               } else {
                  com.google.crypto.tink.shaded.protobuf.i unknownFieldSchema = com.google.crypto.tink.shaded.protobuf.h.b;
                  ExtensionHandler extensionSchema = LiteSchemaProvider.fullSchema;
                  // A null fullSchema is reported as an unloaded runtime, and no schema is built.
                  if (extensionSchema == null) {
                     throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                  }

                  schema = new com.google.crypto.tink.shaded.protobuf.g(unknownFieldSchema, extensionSchema, defaultInstance);
               }
            } else if (com.google.crypto.tink.shaded.protobuf.e.class.isAssignableFrom(messageType)) {
               // Syntax value 1 supplies the lite extension schema; any other value passes null
               // for it.
               if (rawInfo.getSyntax() == 1) {
                  schema = com.google.crypto.tink.shaded.protobuf.f.x(info, NewInstanceProviders.liteProvider, ListFieldProviders.liteProvider,
                        com.google.crypto.tink.shaded.protobuf.h.d, LiteSchemaProvider.liteSchema, MapFieldProviders.liteProvider);
               } else {
                  schema = com.google.crypto.tink.shaded.protobuf.f.x(info, NewInstanceProviders.liteProvider, ListFieldProviders.liteProvider,
                        com.google.crypto.tink.shaded.protobuf.h.d, null, MapFieldProviders.liteProvider);
               }
            } else if (rawInfo.getSyntax() == 1) {
               InstanceProvider instanceProvider = NewInstanceProviders.fullProvider;
               ListFieldProvider listFieldProvider = ListFieldProviders.fullProvider;
               com.google.crypto.tink.shaded.protobuf.i unknownFieldSchema = com.google.crypto.tink.shaded.protobuf.h.b;
               ExtensionHandler extensionSchema = LiteSchemaProvider.fullSchema;
               if (extensionSchema == null) {
                  throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
               }

               schema = com.google.crypto.tink.shaded.protobuf.f.x(info, instanceProvider, listFieldProvider, unknownFieldSchema, extensionSchema, MapFieldProviders.fullProvider);
            } else {
               schema = com.google.crypto.tink.shaded.protobuf.f.x(info, NewInstanceProviders.fullProvider, ListFieldProviders.fullProvider,
                     com.google.crypto.tink.shaded.protobuf.h.c, null, MapFieldProviders.fullProvider);
            }

            // If another thread stored a schema first, that one is returned and the one built here
            // is dropped.
            ProtoSchema existing = (ProtoSchema)cache.putIfAbsent(messageType, schema);
            if (existing != null) {
               schema = existing;
            }
         }

         return schema;
      } else {
         throw new NullPointerException("messageType");
      }
   }
}
