/*
 * Builds and merges a message with three optional fields, id, number and visibility, each tracked
 * by a presence bit in flags (1, 2 and 4). buildPartial copies the values and the set bits into a
 * new message, and build adds an initialization check on top of it. mergeFromMessage copies only
 * the fields whose bits are set in the source. Parsing from input merges whatever was read, even
 * when parsing fails.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ClassProtoBuilder extends AbstractBuilder {
   public int flags;
   /**
    * Starts at -1, and buildPartial copies id into the message whether or not bit 1 is set.
    */
   public int id = -1;
   public int number;
   public Visibility visibility;

   public ClassProtoBuilder() {
      this.visibility = Visibility.PACKAGE;
   }

   @Override
   public final Object clone() {
      ClassProtoBuilder builder = new ClassProtoBuilder();
      // The copy gets only the fields whose presence bits are set here; the rest keep the new
      // builder's defaults.
      builder.mergeFromMessage(this.buildPartial());
      return builder;
   }

   @Override
   public final MessageLite build() {
      ClassProto message = this.buildPartial();
      if (!message.isInitialized()) {
         throw new UninitializedMessageException();
      } else {
         return message;
      }
   }

   @Override
   public final MessageLiteBuilder mergeFromInput(CodedInput input, ExtensionRegistry registry) throws InvalidProtocolBufferException {
      ClassProto partial = null;

      ClassProto parsed;
      try {
         try {
            parsed = (ClassProto)ClassProto.PARSER.parsePartialFrom(input, registry);
         } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is kept so the outer handler can merge it into this
            // builder before the exception is rethrown.
            partial = (ClassProto)e.unfinishedMessage;
            throw e;
         }
      } catch (Throwable e) {
         if (partial != null) {
            this.mergeFromMessage(partial);
         }

         throw e;
      }

      this.mergeFromMessage(parsed);
      return this;
   }

   @Override
   public final AbstractBuilder mergeFrom(MessageLite message) {
      this.mergeFromMessage((ClassProto)message);
      return this;
   }

   public final ClassProto buildPartial() {
      ClassProto message = new ClassProto(this);
      int flags = this.flags;
      // Example: flags 5 (bits 1 and 4) gives resultFlags 1, which stays 1 at the bit 2 check and
      // becomes 5 at the bit 4 check.
      int resultFlags = 1;
      if ((flags & 1) != 1) {
         resultFlags = 0;
      }

      message.id = this.id;
      if ((flags & 2) == 2) {
         resultFlags |= 2;
      }

      message.number = this.number;
      int finalFlags = (flags & 4) == 4 ? resultFlags | 4 : resultFlags;
      message.visibility = this.visibility;
      message.flags = finalFlags;
      return message;
   }

   public final void mergeFromMessage(ClassProto message) {
      // Merging the default instance changes nothing, not even the unknown fields.
      if (message != ClassProto.DEFAULT_INSTANCE) {
         int flags = message.flags;
         if ((flags & 1) == 1) {
            int id = message.id;
            this.flags |= 1;
            this.id = id;
         }

         if ((flags & 2) == 2) {
            int number = message.number;
            this.flags |= 2;
            this.number = number;
         }

         if ((flags & 4) == 4) {
            Visibility visibility = message.visibility;
            // A null visibility throws NullPointerException here, before bit 4 is set.
            visibility.getClass();
            this.flags |= 4;
            this.visibility = visibility;
         }

         this.unknownFields = this.unknownFields.concat(message.unknownFields);
      }
   }
}
