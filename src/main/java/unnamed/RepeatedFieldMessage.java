/*
 * Implements a protobuf message with extensions and three fields: an optional int32 version (field
 * 1, default 6), repeated ItemMessage items (field 2) and repeated int32 codes (field 31). The
 * parsing constructor fills these fields and then freezes them. Size and initialization results
 * are memoized in fields, and writeTo relies on getSerializedSize having run first.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class RepeatedFieldMessage extends ExtendableMessage {
   public static final RepeatedFieldMessage DEFAULT_INSTANCE;
   public static final Parser PARSER = new Parser(4);
   public int bitField0;
   public List codes;
   public List items;
   /**
    * Memo values: -1 means not yet checked, 0 means uninitialized and 1 means initialized.
    * memoizedSerializedSize uses -1 for not yet computed.
    */
   public byte memoizedIsInitialized = -1;
   public int memoizedSerializedSize = -1;
   public final UnknownFieldSet unknownFields;
   public int version;

   static {
      RepeatedFieldMessage defaultInstance;
      DEFAULT_INSTANCE = defaultInstance = new RepeatedFieldMessage();
      defaultInstance.version = 6;
      defaultInstance.items = Collections.emptyList();
      DEFAULT_INSTANCE.codes = Collections.emptyList();
   }

   public RepeatedFieldMessage(ExtendableBuilder builder) {
      super(builder);
      this.unknownFields = builder.unknownFields;
   }

   public RepeatedFieldMessage() {
      this.unknownFields = UnknownFieldSet.EMPTY;
   }

   /**
    * The fields start at their defaults before any bytes are read, so an empty input yields
    * version 6 and two empty lists.
    */
   public RepeatedFieldMessage(CodedReader input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
      this.version = 6;
      this.items = Collections.emptyList();
      this.codes = Collections.emptyList();
      UnknownFieldSetBuilder unknownFieldsOutput = new UnknownFieldSetBuilder();
      CodedWriter unknownFieldsWriter = CodedWriter.newInstance(unknownFieldsOutput, 1);
      boolean done = false;
      // bit 2: items list is mutable, bit 4: codes list is mutable
      int mutableBits = 0;

      try {
         while(!done) {
            try {
               int tag = input.readTag();
               // A tag of 0 marks the end of input and leaves the loop through done = true.
               if (tag != 0) {
                  // Tag values are the field number shifted left by 3, combined with the wire
                  // type: 8 is field 1 as a varint, 18 is field 2 length-delimited, and 248 and
                  // 250 are field 31 unpacked and packed.
                  if (tag == 8) {
                     this.bitField0 |= 1;
                     this.version = input.readInt32();
                     continue;
                  }

                  if (tag == 18) {
                     if ((mutableBits & 2) != 2) {
                        this.items = new ArrayList();
                        mutableBits |= 2;
                     }

                     this.items.add(input.readMessage(ItemMessage.PARSER, extensionRegistry));
                     continue;
                  }

                  if (tag == 248) {
                     if ((mutableBits & 4) != 4) {
                        this.codes = new ArrayList();
                        mutableBits |= 4;
                     }

                     this.codes.add(input.readInt32());
                     continue;
                  }

                  if (tag == 250) {
                     int oldLimit = input.pushLimit(input.readInt32());
                     // For a packed run, the length prefix caps reading, and values are read until
                     // that limit. For example, a 3-byte run holding 1 and 300 adds two codes. A
                     // zero-length run allocates nothing and leaves codes unchanged.
                     if ((mutableBits & 4) != 4 && input.bytesUntilLimit() > 0) {
                        this.codes = new ArrayList();
                        mutableBits |= 4;
                     }

                     while(input.bytesUntilLimit() > 0) {
                        this.codes.add(input.readInt32());
                     }

                     input.popLimit(oldLimit);
                     continue;
                  }

                  // When parseUnknownField returns false, the loop ends just as it does for tag 0.
                  if (this.parseUnknownField(input, unknownFieldsWriter, extensionRegistry, tag)) {
                     continue;
                  }
               }

               done = true;
            } catch (InvalidProtocolBufferException e) {
               // The partly parsed message is attached to the exception before it is rethrown.
               // Other IO errors are wrapped the same way.
               e.a = this;
               throw e;
            } catch (IOException e) {
               InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
               wrapped.a = this;
               throw wrapped;
            }
         }
      } finally {
         // Because this runs in finally, lists are frozen and unknownFields is assigned on both
         // success and failure, so a partial message never holds a mutable list.
         if ((mutableBits & 2) == 2) {
            this.items = Collections.unmodifiableList(this.items);
         }

         if ((mutableBits & 4) == 4) {
            this.codes = Collections.unmodifiableList(this.codes);
         }

         try {
            unknownFieldsWriter.flush();
         } catch (IOException ignored) {
         } finally {
            this.unknownFields = unknownFieldsOutput.build();
         }

         this.makeImmutable();
      }
   }

   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) {
         return true;
      } else if (initialized == 0) {
         return false;
      } else {
         // Only items and extensions can be uninitialized. version and codes never affect the
         // result.
         for(int i = 0; i < this.items.size(); ++i) {
            if (!((ItemMessage)this.items.get(i)).isInitialized()) {
               this.memoizedIsInitialized = 0;
               return false;
            }
         }

         if (!this.extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }
   }

   public final MessageLite getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         int bits = this.bitField0;
         if ((bits & 1) == 1) {
            size = 0 + CodedWriter.computeInt32Size(1, this.version);
         } else {
            size = 0;
         }

         int messagesSize = size;
         for(int i = 0; i < this.items.size(); ++i) {
            messagesSize += CodedWriter.computeMessageSize(2, (MessageLite)this.items.get(i));
         }

         int codesSize = 0;

         for(int i = 0; i < this.codes.size(); ++i) {
            codesSize += CodedWriter.computeInt32SizeNoTag((Integer)this.codes.get(i));
         }

         // Each code costs its varint size plus 2, since tag 248 itself encodes in two varint
         // bytes. Example: version 6 gives 2, and codes [1, 300] give 1 + 2 + 4 = 7, for a total
         // of 9 before extensions and unknown fields.
         size = messagesSize + codesSize + this.codes.size() * 2;
         size = this.extensionsSerializedSize() + size;
         this.memoizedSerializedSize = size = this.unknownFields.size() + size;
         return size;
      }
   }

   public final MessageBuilder newBuilderForType() {
      return new Builder();
   }

   public final MessageBuilder toBuilder() {
      Builder builder = new Builder();
      builder.mergeFrom(this);
      return builder;
   }

   public final void writeTo(CodedWriter output) {
      // This call fills the memoized sizes, including those of nested items, before writeMessage
      // writes their length prefixes.
      this.getSerializedSize();
      ExtensionWriter extensionWriter = new ExtensionWriter(this);
      if ((this.bitField0 & 1) == 1) {
         output.writeInt32(1, this.version);
      }

      int codeIndex = 0;

      for(int i = 0; i < this.items.size(); ++i) {
         output.writeMessage(2, (MessageLite)this.items.get(i));
      }

      // Codes are always written unpacked under field 31, even when they were read packed, which
      // matches the per-code cost counted in getSerializedSize.
      while(codeIndex < this.codes.size()) {
         output.writeInt32(31, (Integer)this.codes.get(codeIndex));
         ++codeIndex;
      }

      // Extensions with field numbers below 19000 are written after the declared fields and before
      // any unknown fields.
      extensionWriter.writeUntil(19000, output);
      output.writeUnknownFields(this.unknownFields);
   }
}
