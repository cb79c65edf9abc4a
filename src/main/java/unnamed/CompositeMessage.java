/*
 * Protobuf-style message with thirteen optional scalar or nested fields plus a repeated
 * ItemMessage list, with parsing, size computation, serialization and initialization checks. The
 * parsing constructor reads tags until tag 0 or a false return from parseUnknownField. It records
 * each present field by setting one bit in bitField0, then freezes the list and stores the unknown
 * bytes. getSerializedSize, writeTo and isInitialized all test the same presence bits, so a
 * singular field counts only while its bit is set. The size and the initialization result are
 * memoized on the instance, and builders are seeded through newBuilder, which merges an existing
 * message into a new builder.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class CompositeMessage extends ExtensibleMessage {
   public static final MessageParser PARSER = new MessageParser(16);
   public static final CompositeMessage DEFAULT_INSTANCE = new CompositeMessage();
   /**
    * -1 means not yet computed. 1 and 0 cache the true and false results of isInitialized.
    */
   public byte memoizedIsInitialized = -1;
   /**
    * -1 until getSerializedSize first runs. After that it holds the byte total, which every later
    * call returns without recounting.
    */
   public int memoizedSerializedSize = -1;
   /**
    * Bytes of fields this class does not recognise, kept so writeTo can emit them after the known
    * fields.
    */
   public final ByteSequence unknownFields;
   /**
    * Presence bits, one per singular field, set when that field is parsed: for example 4096 for
    * field 1 (tag 8) and 4 for nestedA (tag 42). The bit values do not follow field-number order.
    */
   public int bitField0;
   public int field14Value;
   public CompositeMessage nestedC;
   public int field12Value;
   public int field11Value;
   public CompositeMessage nestedB;
   public int field9Value;
   public int field4Value;
   public int field7Value;
   public int field6Value;
   public CompositeMessage nestedA;
   public int field5Value;
   public boolean flag;
   /**
    * Repeated field 2. initFields sets it to an empty immutable list, and parsing replaces that
    * with an unmodifiable ArrayList once an entry is read.
    */
   public List items;
   public int field1Value;

   /**
    * Parses one message from input. A nested field that occurs more than once is merged into its
    * earlier value rather than replacing it.
    */
   public CompositeMessage(CodedReader input, KeyedRegistry extensionRegistry) throws InvalidProtocolBufferException {
      this.initFields();
      // Local bit 1 records whether items has already been swapped for a fresh ArrayList during
      // this parse.
      int mutable_bitField0_ = 0;
      // Unrecognised fields are written into this buffer during the loop, and the finally block
      // turns it into unknownFields.
      ByteSequenceOutput unknownFieldsCodedOutput = new ByteSequenceOutput();
      CodedWriter unknownFieldsCodedOutputStream = CodedWriter.newInstance(unknownFieldsCodedOutput, 1);

      try {
         boolean done = false;

         while (!done) {
            // Each tag packs the field number with its wire type.
            int tag = input.readTag();
            switch (tag) {
               // Tag 0 marks the end of input.
               case 0:
                  done = true;
                  break;
               // Tag 8 is field 1 with the varint wire type (1 << 3 | 0).
               case 8:
                  this.bitField0 |= 4096;
                  this.field1Value = input.readInt32();
                  break;
               // Tag 18 is field 2, length-delimited. The first entry replaces the shared empty
               // list with a mutable ArrayList, and later entries just append.
               case 18:
                  if ((mutable_bitField0_ & 1) != 1) {
                     this.items = new ArrayList();
                     mutable_bitField0_ |= 1;
                  }

                  this.items.add(input.readMessage(ItemMessage.PARSER, extensionRegistry));
                  break;
               case 24:
                  this.bitField0 |= 1;
                  // Tag 24 is field 3; any nonzero varint reads as true.
                  this.flag = input.readRawVarint64() != 0L;
                  break;
               case 32:
                  this.bitField0 |= 2;
                  this.field5Value = input.readInt32();
                  break;
               // Tag 42 is field 5. If nestedA was already present, a builder of the old value
               // merges in the new one, so repeated occurrences combine their fields.
               case 42:
                  CompositeMessageBuilder nestedABuilder = null;
                  if ((this.bitField0 & 4) == 4) {
                     nestedABuilder = newBuilder(this.nestedA);
                  }

                  this.nestedA = (CompositeMessage)input.readMessage(PARSER, extensionRegistry);
                  if (nestedABuilder != null) {
                     nestedABuilder.mergeFrom(this.nestedA);
                     this.nestedA = nestedABuilder.buildPartial();
                  }

                  // The bit is set only after reading, so the check above sees only whether an
                  // earlier occurrence existed.
                  this.bitField0 |= 4;
                  break;
               case 48:
                  this.bitField0 |= 16;
                  this.field6Value = input.readInt32();
                  break;
               case 56:
                  this.bitField0 |= 32;
                  this.field7Value = input.readInt32();
                  break;
               case 64:
                  this.bitField0 |= 8;
                  this.field4Value = input.readInt32();
                  break;
               case 72:
                  this.bitField0 |= 64;
                  this.field9Value = input.readInt32();
                  break;
               // Same merge-on-repeat handling as nestedA, for field 10 (tag 82) and bit 256.
               case 82:
                  CompositeMessageBuilder nestedBBuilder = null;
                  if ((this.bitField0 & 256) == 256) {
                     nestedBBuilder = newBuilder(this.nestedB);
                  }

                  this.nestedB = (CompositeMessage)input.readMessage(PARSER, extensionRegistry);
                  if (nestedBBuilder != null) {
                     nestedBBuilder.mergeFrom(this.nestedB);
                     this.nestedB = nestedBBuilder.buildPartial();
                  }

                  this.bitField0 |= 256;
                  break;
               case 88:
                  this.bitField0 |= 512;
                  this.field11Value = input.readInt32();
                  break;
               case 96:
                  this.bitField0 |= 128;
                  this.field12Value = input.readInt32();
                  break;
               // Same merge-on-repeat handling, for field 13 (tag 106) and bit 1024.
               case 106:
                  CompositeMessageBuilder nestedCBuilder = null;
                  if ((this.bitField0 & 1024) == 1024) {
                     nestedCBuilder = newBuilder(this.nestedC);
                  }

                  this.nestedC = (CompositeMessage)input.readMessage(PARSER, extensionRegistry);
                  if (nestedCBuilder != null) {
                     nestedCBuilder.mergeFrom(this.nestedC);
                     this.nestedC = nestedCBuilder.buildPartial();
                  }

                  this.bitField0 |= 1024;
                  break;
               case 112:
                  this.bitField0 |= 2048;
                  this.field14Value = input.readInt32();
                  break;
               default:
                  // Any other tag is handed to parseUnknownField along with the unknown-field
                  // stream, and a false return ends parsing.
                  if (!this.parseUnknownField(input, unknownFieldsCodedOutputStream, extensionRegistry, tag)) {
                     done = true;
                  }
            }
         }
      } catch (InvalidProtocolBufferException parseError) {
         parseError.a = this;
         throw parseError;
      } catch (IOException readError) {
         // Read errors become InvalidProtocolBufferException carrying the original message, so
         // callers only handle that one type.
         InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(readError.getMessage());
         wrapped.a = this;
         throw wrapped;
      } finally {
         if ((mutable_bitField0_ & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
         }

         try {
            // A flush failure is ignored. Whatever was buffered still becomes unknownFields in the
            // inner finally block.
            unknownFieldsCodedOutputStream.flush();
         } catch (IOException ignored) {
         } finally {
            this.unknownFields = unknownFieldsCodedOutput.toByteSequence();
         }

         this.makeExtensionsImmutable();
      }
   }

   /**
    * Creates an empty builder and merges prototype into it.
    */
   public static CompositeMessageBuilder newBuilder(CompositeMessage prototype) {
      CompositeMessageBuilder builder = new CompositeMessageBuilder();
      builder.mergeFrom(prototype);
      return builder;
   }

   /**
    * Takes the unknown bytes from the builder. Both memo fields start at -1 here.
    */
   public CompositeMessage(ExtensibleMessageBuilder builder) {
      super(builder);
      this.unknownFields = builder.unknownFields;
   }

   /**
    * Does not call initFields. DEFAULT_INSTANCE receives its defaults in the static block.
    */
   public CompositeMessage() {
      this.unknownFields = ByteSequence.EMPTY;
   }

   @Override
   public final boolean isInitialized() {
      // Checks each list item, then each present nested message, then extensions. The first
      // failure caches 0, and full success caches 1. Absent nested fields are not checked.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         for(int i = 0; i < this.items.size(); ++i) {
            if (!((ItemMessage)this.items.get(i)).isInitialized()) {
               this.memoizedIsInitialized = 0;
               return false;
            }
         }

         if ((this.bitField0 & 4) == 4 && !this.nestedA.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if ((this.bitField0 & 256) == 256 && !this.nestedB.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if ((this.bitField0 & 1024) == 1024 && !this.nestedC.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }
   }

   @Override
   public final ProtoMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         // Sums the encoded size of each present field. For example, field1Value = 150 costs a
         // 1-byte tag plus a 2-byte varint, 3 bytes in all.
         size = 0;
         if ((this.bitField0 & 4096) == 4096) {
            size += CodedWriter.computeInt32Size(1, this.field1Value);
         }

         for(int i = 0; i < this.items.size(); ++i) {
            size += CodedWriter.computeMessageSize(2, (ProtoMessage)this.items.get(i));
         }

         if ((this.bitField0 & 1) == 1) {
            // A boolean always takes one byte after its tag, hence the +1.
            size += CodedWriter.computeTagSize(3) + 1;
         }

         if ((this.bitField0 & 2) == 2) {
            size += CodedWriter.computeInt32Size(4, this.field5Value);
         }

         if ((this.bitField0 & 4) == 4) {
            size += CodedWriter.computeMessageSize(5, this.nestedA);
         }

         if ((this.bitField0 & 16) == 16) {
            size += CodedWriter.computeInt32Size(6, this.field6Value);
         }

         if ((this.bitField0 & 32) == 32) {
            size += CodedWriter.computeInt32Size(7, this.field7Value);
         }

         if ((this.bitField0 & 8) == 8) {
            size += CodedWriter.computeInt32Size(8, this.field4Value);
         }

         if ((this.bitField0 & 64) == 64) {
            size += CodedWriter.computeInt32Size(9, this.field9Value);
         }

         if ((this.bitField0 & 256) == 256) {
            size += CodedWriter.computeMessageSize(10, this.nestedB);
         }

         if ((this.bitField0 & 512) == 512) {
            size += CodedWriter.computeInt32Size(11, this.field11Value);
         }

         if ((this.bitField0 & 128) == 128) {
            size += CodedWriter.computeInt32Size(12, this.field12Value);
         }

         if ((this.bitField0 & 1024) == 1024) {
            size += CodedWriter.computeMessageSize(13, this.nestedC);
         }

         if ((this.bitField0 & 2048) == 2048) {
            size += CodedWriter.computeInt32Size(14, this.field14Value);
         }

         // Extension and unknown bytes are counted as well, and the total is memoized.
         size += this.extensionsSerializedSize();
         size += this.unknownFields.size();
         return this.memoizedSerializedSize = size;
      }
   }

   @Override
   public final ProtoMessageBuilder newBuilderForType() {
      return new CompositeMessageBuilder();
   }

   @Override
   public final ProtoMessageBuilder toBuilder() {
      return newBuilder(this);
   }

   @Override
   public final void writeTo(CodedWriter output) {
      // Fills the memoized size before any bytes are written.
      this.getSerializedSize();
      // Created before the fields are written and used after them to emit extensions.
      ExtensionWriter extensionWriter = new ExtensionWriter(this);
      // Fields are written in field-number order 1 to 14, each only when its presence bit is set.
      if ((this.bitField0 & 4096) == 4096) {
         output.writeInt32(1, this.field1Value);
      }

      for(int i = 0; i < this.items.size(); ++i) {
         output.writeMessage(2, (ProtoMessage)this.items.get(i));
      }

      if ((this.bitField0 & 1) == 1) {
         // Tag with wire type 0 (varint), then the bool as a single 0 or 1 byte.
         output.writeTag(3, 0);
         output.writeRawByte(this.flag ? 1 : 0);
      }

      if ((this.bitField0 & 2) == 2) {
         output.writeInt32(4, this.field5Value);
      }

      if ((this.bitField0 & 4) == 4) {
         output.writeMessage(5, this.nestedA);
      }

      if ((this.bitField0 & 16) == 16) {
         output.writeInt32(6, this.field6Value);
      }

      if ((this.bitField0 & 32) == 32) {
         output.writeInt32(7, this.field7Value);
      }

      if ((this.bitField0 & 8) == 8) {
         output.writeInt32(8, this.field4Value);
      }

      if ((this.bitField0 & 64) == 64) {
         output.writeInt32(9, this.field9Value);
      }

      if ((this.bitField0 & 256) == 256) {
         output.writeMessage(10, this.nestedB);
      }

      if ((this.bitField0 & 512) == 512) {
         output.writeInt32(11, this.field11Value);
      }

      if ((this.bitField0 & 128) == 128) {
         output.writeInt32(12, this.field12Value);
      }

      if ((this.bitField0 & 1024) == 1024) {
         output.writeMessage(13, this.nestedC);
      }

      if ((this.bitField0 & 2048) == 2048) {
         output.writeInt32(14, this.field14Value);
      }

      // Extensions go through ExtensionWriter with the bound 200, followed by the unknown bytes
      // kept from parsing.
      extensionWriter.writeUntil(200, output);
      output.writeRawBytes(this.unknownFields);
   }

   public final boolean hasField6() {
      // Bit 16 is the one set by tag 48, which fills field6Value.
      return (this.bitField0 & 16) == 16;
   }

   /**
    * Resets every declared field to its default, with nested fields pointing at DEFAULT_INSTANCE.
    * The presence bits in bitField0 are left untouched.
    */
   public final void initFields() {
      this.items = Collections.emptyList();
      this.flag = false;
      this.field5Value = 0;
      this.nestedA = CompositeMessage.DEFAULT_INSTANCE;
      this.field4Value = 0;
      this.field6Value = 0;
      this.field7Value = 0;
      this.field9Value = 0;
      this.field12Value = 0;
      this.nestedB = CompositeMessage.DEFAULT_INSTANCE;
      this.field11Value = 0;
      this.nestedC = CompositeMessage.DEFAULT_INSTANCE;
      this.field14Value = 0;
      this.field1Value = 0;
   }

   /**
    * Same result as toBuilder, but typed as CompositeMessageBuilder.
    */
   public final CompositeMessageBuilder copyToBuilder() {
      return newBuilder(this);
   }

   static {
      // Runs after DEFAULT_INSTANCE is assigned, so its nested fields refer back to itself.
      DEFAULT_INSTANCE.initFields();
   }
}
