/*
 * Protocol-buffer message with a repeated message field 1 (items_, parsed as CompositeMessage) and
 * an optional int32 field 2 (jobs_, present when bit 0 of bitField0 is set). The parsing
 * constructor fills the fields from a CodedReader and keeps unrecognised fields as raw bytes in
 * unknownFields; getSerializedSize counts those bytes and writeTo copies them back out.
 * isInitialized and getSerializedSize cache their answers in the memoized fields, where -1 means
 * not yet computed. newBuilder merges an existing message into a fresh ListMessageBuilder.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class ItemListMessage extends GeneratedMessageBase2 {
    public static final ItemListMessage DEFAULT_INSTANCE;
    public static final MessageParser LOCAL_CACHE;
    public int bitField0;
    public List items_;
    public int jobs_;
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public final ByteSequence unknownFields;

    static {
        MessageParser local_cache = new MessageParser(20);
        LOCAL_CACHE = local_cache;
        ItemListMessage default_instance = new ItemListMessage();
        DEFAULT_INSTANCE = default_instance;
        // The default instance has no items, jobs_ -1 and bit 0 clear, so its serialized size is 0
        // because its unknown fields are empty.
        default_instance.items_ = Collections.emptyList();
        default_instance.jobs_ = -1;
    }

    public static ListMessageBuilder newBuilder(ItemListMessage implOrNull) {
        ListMessageBuilder localVar = new ListMessageBuilder(1);
        localVar.mergeFrom(implOrNull);
        return localVar;
    }

    @Override
    public final boolean isInitialized() {
        // 1 means known true, 0 known false and -1 not yet checked; the loop below runs only in
        // the -1 case.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        for (int i = 0; i < this.items_.size(); i++) {
            // A single uninitialized item makes the whole message uninitialized, and that answer
            // is cached.
            if (!((CompositeMessage) this.items_.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        int localInt1 = this.memoizedSerializedSize;
        if (localInt1 != -1) {
            return localInt1;
        }
        int localInt2 = 0;
        for (int i = 0; i < this.items_.size(); i++) {
            // Each item costs its tag, a length prefix and its own serialized size.
            localInt2 += CodedWriter.computeMessageSize(1, (ProtoMessage) this.items_.get(i));
        }
        int localInt3;
        if ((this.bitField0 & 0x1) == 1) {
            // Example: jobs_ 3 adds 2 bytes (tag 16 plus one varint byte), while a negative jobs_
            // such as -1 is written as a 10-byte varint and adds 11.
            localInt3 = localInt2 + CodedWriter.computeInt32Size(2, this.jobs_);
        } else {
            localInt3 = localInt2;
        }
        int localInt4 = localInt3 + this.unknownFields.size();
        this.memoizedSerializedSize = localInt4;
        return localInt4;
    }

    @Override
    public final ProtoBuilder newBuilderForType() {
        return new ListMessageBuilder(1);
    }

    @Override
    public final ProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final void writeTo(CodedWriter output) {
        // Called so that all sizes, including those of nested items, are computed and cached
        // before any bytes are written.
        getSerializedSize();
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(1, (ProtoMessage) this.items_.get(i));
        }
        // Fields are written in the same order and under the same presence rule that
        // getSerializedSize uses, so the bytes written match the computed size.
        if ((this.bitField0 & 0x1) == 1) {
            output.writeInt32(2, this.jobs_);
        }
        output.writeRawBytes(this.unknownFields);
    }

    public final ListMessageBuilder copyToBuilder() {
        return newBuilder(this);
    }

    public ItemListMessage(MessageBuilder messageBuilder) {
        super(0);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = messageBuilder.unknownFields;
    }

    public ItemListMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteSequence.EMPTY;
    }

    public ItemListMessage(CodedReader input, ExtensionLookup registry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.items_ = Collections.emptyList();
        this.jobs_ = -1;
        ByteSequenceOutput unknownOutput = new ByteSequenceOutput();
        // Skipped unknown fields are re-encoded into unknownOutput through this writer.
        CodedWriter output = CodedWriter.newInstance(unknownOutput, 1);
        boolean isDone = false;
        // Bit 0 tracks whether items_ has been replaced by a fresh ArrayList; the shared empty
        // list would reject add.
        int mutable_bitField0_ = 0;

        while (true) {
            if (!isDone) {
                try {
                    try {
                        int tag = input.readTag();
                        // A tag of 0 means the end of input.
                        if (tag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2);
                            // tag 16 is field 2 as a varint (2 << 3 | 0).
                            if (tag == 10) {
                                if ((mutable_bitField0_ & 1) != 1) {
                                    this.items_ = new ArrayList();
                                    mutable_bitField0_ |= 1;
                                }
                                this.items_.add(input.readMessage(CompositeMessage.PARSER, registry));
                            } else if (tag == 16) {
                                this.bitField0 |= 1;
                                this.jobs_ = input.readInt32();
                            } else if (!input.skipField(tag, output)) {
                                isDone = true;
                            }
                            continue;
                        }
                        isDone = true;
                    } catch (InvalidProtocolBufferException e) {
                        // unfinishedMessage lets the caller inspect what was parsed before the
                        // failure.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        // Plain IOExceptions are wrapped so that callers only handle
                        // InvalidProtocolBufferException.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    // Even on failure, items_ is sealed and the unknown fields are kept before
                    // rethrowing, so the partial message in unfinishedMessage has its fields set.
                    if ((mutable_bitField0_ & 1) == 1) {
                        this.items_ = Collections.unmodifiableList(this.items_);
                    }
                    try {
                        output.flush();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknownFields = unknownOutput.toByteSequence();
                    }
                    throw th;
                }
            } else {
                // On a normal end, items_ becomes read-only only if it was replaced, and whatever
                // the writer buffered becomes unknownFields.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.items_ = Collections.unmodifiableList(this.items_);
                }
                // A flush failure is ignored; the finally block still stores the bytes collected
                // so far.
                try {
                    output.flush();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = unknownOutput.toByteSequence();
                }
                return;
            }
        }
    }
}
