/*
 * Holds one type parameter message in protobuf form: an id, a name id, a reified flag, a variance
 * and two upper bound lists, with the presence of the four scalars tracked as bits in bitField0_.
 * The stream constructor reads tag by tag, routes unhandled tags and unknown variance numbers to
 * an unknown-field set, then freezes both lists. getSerializedSize computes the size once and
 * caches it along with the packed id length, and writeTo calls it first to obtain that length.
 * isInitialized caches its answer the same way.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class TypeParameter extends AbstractMessage {
    public static final Parser PARSER;
    public static final TypeParameter defaultInstance;
    /**
     * Presence bits: 0x1 id_, 0x2 nameId_, 0x4 reified_, 0x8 variance_; a scalar is sized and
     * written only when its bit is set.
     */
    public int bitField0_;
    public int id_;
    public int nameId_;
    public boolean reified_;
    public Variance variance_;
    public List upperBound_;
    /**
     * Integers from field 6, accepted either one per tag or as a packed block.
     */
    public List upperBoundId_;
    /**
     * Byte length of the packed upperBoundId_ payload, set by getSerializedSize and written by
     * writeTo as the block length.
     */
    public int upperBoundIdMemoizedSerializedSize = -1;
    /**
     * -1 means not yet checked, 0 not initialized, 1 initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize runs; this class never resets it afterward.
     */
    public int memoizedSerializedSize = -1;
    public final UnknownFieldSet unknownFields;

    static {
        PARSER = new Parser(19);
        // Shared default with zero scalars, variance INV and empty lists, returned by
        // getDefaultInstanceForType.
        defaultInstance = new TypeParameter();
        defaultInstance.id_ = 0;
        defaultInstance.nameId_ = 0;
        defaultInstance.reified_ = false;
        defaultInstance.variance_ = Variance.INV;
        defaultInstance.upperBound_ = Collections.emptyList();
        defaultInstance.upperBoundId_ = Collections.emptyList();
    }

    public TypeParameter(ExtendableMessageBuilder builder) {
        super(builder);
        unknownFields = builder.unknownFields;
    }

    public TypeParameter() {
        unknownFields = UnknownFieldSet.EMPTY;
    }

    public TypeParameter(CodedInput codedInput, KeyedRegistry registry) {
        id_ = 0;
        nameId_ = 0;
        reified_ = false;
        variance_ = Variance.INV;
        upperBound_ = Collections.emptyList();
        upperBoundId_ = Collections.emptyList();
        UnknownFieldSetBuilder builder2 = new UnknownFieldSetBuilder();
        CodedOutput newInstance = CodedOutput.newInstance(builder2, 1);
        // n becomes 1 to end the loop; i marks which lists have been replaced by a mutable
        // ArrayList in this parse.
        int n = 0;
        int i = 0;
        try {
            while (n == 0) {
                try {
                    final int tag = codedInput.readTag();
                    // Each tag is the field number shifted left three bits plus the wire type: 8,
                    // 16, 24 and 32 are varints for fields 1 to 4, 42 is field 5 length-delimited,
                    // 48 is field 6 single, and 50 is field 6 packed.
                    switch (tag) {
                    case 0: {
                        n = 1;
                        break;
                    }
                    case 8: {
                        this.bitField0_ |= 0x1;
                        this.id_ = codedInput.readInt32();
                        break;
                    }
                    case 16: {
                        this.bitField0_ |= 0x2;
                        this.nameId_ = codedInput.readInt32();
                        break;
                    }
                    case 24: {
                        this.bitField0_ |= 0x4;
                        // Read as a 64-bit varint; any non-zero value counts as true.
                        this.reified_ = (codedInput.readInt64() != 0L);
                        break;
                    }
                    case 32: {
                        final int int32 = codedInput.readInt32();
                        Variance forNumber = null;
                        // Wire number 0 is IN, 1 is OUT and 2 is INV; any other value, such as 7,
                        // leaves forNumber null.
                        if (int32 != 0) {
                            if (int32 != 1) {
                                if (int32 == 2) {
                                    forNumber = Variance.INV;
                                }
                            }
                            else {
                                forNumber = Variance.OUT;
                            }
                        }
                        else {
                            forNumber = Variance.IN;
                        }
                        if (forNumber == null) {
                            // The unknown number is kept by re-encoding its tag and value into the
                            // unknown fields, and bit 0x8 stays clear.
                            newInstance.writeRawVarint32(tag);
                            newInstance.writeRawVarint32(int32);
                            break;
                        }
                        this.bitField0_ |= 0x8;
                        this.variance_ = forNumber;
                        break;
                    }
                    case 42: {
                        // The first element replaces the shared empty list with an ArrayList,
                        // since the empty list cannot be added to.
                        if ((i & 0x10) != 0x10) {
                            this.upperBound_ = new ArrayList();
                            i |= 0x10;
                        }
                        this.upperBound_.add(codedInput.readMessage(CompositeMessage.PARSER, registry));
                        break;
                    }
                    case 48: {
                        if ((i & 0x20) != 0x20) {
                            this.upperBoundId_ = new ArrayList();
                            i |= 0x20;
                        }
                        this.upperBoundId_.add(codedInput.readInt32());
                        break;
                    }
                    case 50: {
                        // The read is limited to the block's byte length, so the loop stops at its
                        // end; a length of 3 covers the values 3 and 300.
                        final int pushLimit = codedInput.pushLimit(codedInput.readInt32());
                        // An empty packed block leaves the list untouched.
                        if ((i & 0x20) != 0x20 && codedInput.bytesUntilLimit() > 0) {
                            this.upperBoundId_ = new ArrayList();
                            i |= 0x20;
                        }
                        while (codedInput.bytesUntilLimit() > 0) {
                            this.upperBoundId_.add(codedInput.readInt32());
                        }
                        codedInput.popLimit(pushLimit);
                        break;
                    }
                    default: {
                        // Other tags go to the generic handler; a false return ends parsing.
                        if (!this.parseFieldOrUnknown(codedInput, newInstance, registry, tag)) {
                            n = 1;
                        }
                        break;
                    }
                    }
                }
                catch (InvalidProtocolBufferException ex) {
                    // Parse errors leave unchecked; an IOException is first rewrapped as
                    // InvalidProtocolBufferException with its message.
                    ex.a = this;
                    throw sneakyThrow(ex);
                }
                catch (IOException ex2) {
                    final InvalidProtocolBufferException ex3 = new InvalidProtocolBufferException(ex2.getMessage());
                    ex3.a = this;
                    throw sneakyThrow(ex3);
                }
            }
        }
        finally {
            // This runs even when parsing fails, so the built lists are made unmodifiable and the
            // unknown fields collected so far are kept.
            if ((i & 0x10) == 0x10) {
                this.upperBound_ = Collections.unmodifiableList((List<?>)this.upperBound_);
            }
            if ((i & 0x20) == 0x20) {
                this.upperBoundId_ = Collections.unmodifiableList((List<?>)this.upperBoundId_);
            }
            try {
                // A flush failure is ignored, and unknownFields is still built from whatever
                // reached the builder.
                newInstance.flush();
            }
            catch (IOException unused) {}
            finally {
                this.unknownFields = builder2.build();
            }
            this.makeExtensionsImmutable();
        }
    }

    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // Requires id and name id to be present, and every upper bound and all extensions to be
        // initialized; either answer is memoized.
        if ((this.bitField0_ & 0x1) == 0x1) {
            if ((this.bitField0_ & 0x2) == 0x2) {
                for (int i = 0; i < this.upperBound_.size(); ++i) {
                    if (!((CompositeMessage) this.upperBound_.get(i)).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }
                if (!this.extensionsAreInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }
        else {
            this.memoizedIsInitialized = 0;
            return false;
        }
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return TypeParameter.defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int n = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            n = (0 + CodedOutput.computeInt32Size(1, this.id_));
        }
        int computeInt32Size = n;
        if ((this.bitField0_ & 0x2) == 0x2) {
            computeInt32Size = n + CodedOutput.computeInt32Size(2, this.nameId_);
        }
        int n2 = computeInt32Size;
        if ((this.bitField0_ & 0x4) == 0x4) {
            // A boolean is one byte on the wire, so reified adds its tag size plus 1.
            n2 = computeInt32Size + (CodedOutput.computeTagSize(3) + 1);
        }
        int computeEnumSize = n2;
        if ((this.bitField0_ & 0x8) == 0x8) {
            computeEnumSize = n2 + CodedOutput.computeEnumSize(4, this.variance_.number);
        }
        int n3 = computeEnumSize;
        for (int i = 0; i < this.upperBound_.size(); ++i) {
            n3 += CodedOutput.computeMessageSize(5, (Message)this.upperBound_.get(i));
        }
        // n4 is the packed payload size. For values 3 and 300 it is 1 + 2 = 3 bytes, and tag 50
        // and the length byte bring the block to 5.
        int n4 = 0;
        for (int upperBoundId = 0; upperBoundId < this.upperBoundId_.size(); ++upperBoundId) {
            n4 += CodedOutput.computeInt32SizeNoTag((Integer) this.upperBoundId_.get(upperBoundId));
        }
        int n5 = n3 + n4;
        // An empty list writes nothing, so no tag or length is counted.
        if (!this.upperBoundId_.isEmpty()) {
            ++n5;
            n5 += CodedOutput.computeInt32SizeNoTag(n4);
        }
        this.upperBoundIdMemoizedSerializedSize = n4;
        final int n6 = n5 + this.extensionsSerializedSize();
        this.memoizedSerializedSize = n6 + this.unknownFields.size();
        return this.memoizedSerializedSize;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return new TypeParameterBuilder();
    }

    @Override
    public final MessageBuilder toBuilder() {
        final TypeParameterBuilder typeParameterBuilder = new TypeParameterBuilder();
        typeParameterBuilder.mergeFrom(this);
        return typeParameterBuilder;
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) {
        // Called for its side effect of filling upperBoundIdMemoizedSerializedSize, which the
        // packed length below needs.
        this.getSerializedSize();
        final ExtensionWriter extensionWriter = new ExtensionWriter(this);
        if ((this.bitField0_ & 0x1) == 0x1) {
            codedOutput.writeInt32(1, this.id_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            codedOutput.writeInt32(2, this.nameId_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            codedOutput.writeTag(3, 0);
            codedOutput.writeRawByte(this.reified_ ? 1 : 0);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            codedOutput.writeEnum(4, this.variance_.number);
        }
        for (int i = 0; i < this.upperBound_.size(); ++i) {
            codedOutput.writeMessage(5, (Message)this.upperBound_.get(i));
        }
        // Field 6 is always written packed, as tag 50, then the byte length, then untagged values,
        // whichever form was parsed.
        if (this.upperBoundId_.size() > 0) {
            codedOutput.writeRawVarint32(50);
            codedOutput.writeRawVarint32(this.upperBoundIdMemoizedSerializedSize);
        }
        for (int j = 0; j < this.upperBoundId_.size(); ++j) {
            codedOutput.writeInt32NoTag((Integer) this.upperBoundId_.get(j));
        }
        // Extensions with field numbers below 1000 are written first, then the preserved unknown
        // bytes.
        extensionWriter.writeUntil(1000, codedOutput);
        codedOutput.writeRawBytes(this.unknownFields);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
