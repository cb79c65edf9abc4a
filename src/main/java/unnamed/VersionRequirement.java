/*
 * Protocol-buffer message with six optional fields: major, minor and patch numbers, a severity
 * level, an error code and a version kind. Presence of each field is tracked in bitField0, bits 1
 * through 0x20 in field-number order, and only present fields count toward the size or are
 * written. The parsing constructor reads tagged fields from a CodedInput and keeps any
 * unrecognised field, including unknown enum numbers, as raw bytes that writeTo appends after the
 * known fields. Serialized size is computed once and cached.
 */
package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class VersionRequirement extends GeneratedMessageBase2 {
    public static final Parser PARSER = new Parser(22);
    public static final VersionRequirement DEFAULT_INSTANCE = new VersionRequirement();
    /**
     * A value of -1 in either memo field means it has not been computed yet.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public final ByteSequence unknownFields;
    public int major_;
    public int minor_;
    public DiagnosticSeverity level_;
    public int patch_;
    public int errorCode_;
    public VersionRequirementKind versionKind_;
    public int bitField0;

    static {
        // The default instance holds zeros, ERROR and LANGUAGE_VERSION, with bitField0 left at 0
        // so no field counts as present.
        DEFAULT_INSTANCE.major_ = 0;
        DEFAULT_INSTANCE.minor_ = 0;
        DEFAULT_INSTANCE.level_ = DiagnosticSeverity.ERROR;
        DEFAULT_INSTANCE.patch_ = 0;
        DEFAULT_INSTANCE.errorCode_ = 0;
        DEFAULT_INSTANCE.versionKind_ = VersionRequirementKind.LANGUAGE_VERSION;
    }

    public VersionRequirement(MessageBuilder builder) {
        super(0);
        // Builder-based construction takes its unknown-field bytes from the builder.
        unknownFields = builder.unknownFields;
    }

    public VersionRequirement() {
        unknownFields = ByteSequence.EMPTY;
    }

    public VersionRequirement(CodedInput input) {
        try {
            boolean done = false;
            // Fields start at their defaults, so an absent field reads as zero, ERROR or
            // LANGUAGE_VERSION with its presence bit clear.
            major_ = 0;
            minor_ = 0;
            level_ = DiagnosticSeverity.ERROR;
            patch_ = 0;
            errorCode_ = 0;
            versionKind_ = VersionRequirementKind.LANGUAGE_VERSION;
            ByteSequenceOutput unknownFieldsOutput = new ByteSequenceOutput();
            // Unknown fields are collected into a separate output that becomes unknownFields once
            // parsing stops, whether or not it failed.
            CodedOutput unknownFieldsStream = CodedOutput.newInstance(unknownFieldsOutput, 1);
            try {
                while (!done) {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // Each tag is the field number shifted left by three plus the wire type;
                        // 8, 16, 32 and 40 are fields 1, 2, 4 and 5 as varints, 24 and 48 are the
                        // enum fields 3 and 6, and tag 0 marks the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                bitField0 |= 1;
                                major_ = input.readInt32();
                                break;
                            case 16:
                                bitField0 |= 2;
                                minor_ = input.readInt32();
                                break;
                            case 24: {
                                int value = input.readInt32();
                                DiagnosticSeverity level = null;
                                // Only 0, 1 and 2 map to a severity; a value of 7, for example,
                                // leaves level_ at its default, leaves presence bit 4 clear and is
                                // kept with its tag in the unknown fields.
                                if (value == 0) {
                                    level = DiagnosticSeverity.WARNING;
                                } else if (value == 1) {
                                    level = DiagnosticSeverity.ERROR;
                                } else if (value == 2) {
                                    level = DiagnosticSeverity.HIDDEN;
                                }
                                if (level == null) {
                                    // unknown enum values are kept as unknown fields
                                    unknownFieldsStream.writeRawVarint32(tag);
                                    unknownFieldsStream.writeRawVarint32(value);
                                } else {
                                    bitField0 |= 4;
                                    level_ = level;
                                }
                                break;
                            }
                            case 32:
                                bitField0 |= 8;
                                patch_ = input.readInt32();
                                break;
                            case 40:
                                bitField0 |= 0x10;
                                errorCode_ = input.readInt32();
                                break;
                            case 48: {
                                int value = input.readInt32();
                                VersionRequirementKind kind = null;
                                // Same mapping for the version kind: 0, 1 and 2 are accepted, and
                                // anything else is kept with its tag in the unknown fields.
                                if (value == 0) {
                                    kind = VersionRequirementKind.LANGUAGE_VERSION;
                                } else if (value == 1) {
                                    kind = VersionRequirementKind.COMPILER_VERSION;
                                } else if (value == 2) {
                                    kind = VersionRequirementKind.API_VERSION;
                                }
                                if (kind == null) {
                                    unknownFieldsStream.writeRawVarint32(tag);
                                    unknownFieldsStream.writeRawVarint32(value);
                                } else {
                                    bitField0 |= 0x20;
                                    versionKind_ = kind;
                                }
                                break;
                            }
                            default:
                                // Other tags are skipped into the unknown-field stream; skipField
                                // returning false, as for an end-group tag, stops parsing.
                                if (!input.skipField(tag, unknownFieldsStream)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors carry the partly built message; plain IOExceptions are
                        // wrapped into InvalidProtocolBufferException with the same message.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    }
                }
            } finally {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    unknownFieldsStream.flush();
                } catch (IOException e) {
                } finally {
                    // unknownFields is assigned in the inner finally, so even a failed flush keeps
                    // the bytes gathered so far.
                    unknownFields = unknownFieldsOutput.toByteSequence();
                }
            }
        } catch (Throwable t) {
            // Any Throwable from parsing leaves the constructor through sneakyThrow without being
            // wrapped.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final boolean isInitialized() {
        // With no required fields, the first call caches 1 and returns true; false is returned
        // only if the memo already holds 0.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        // The size is cached on first call and not recomputed, so fields must be set before it is
        // first requested.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: with only major_ = 1 and minor_ = 2 present, each field takes one tag byte and
        // one value byte, giving 4 plus the unknown-field bytes.
        if ((bitField0 & 1) == 1) {
            size += CodedOutput.computeInt32Size(1, major_);
        }
        if ((bitField0 & 2) == 2) {
            size += CodedOutput.computeInt32Size(2, minor_);
        }
        if ((bitField0 & 4) == 4) {
            // Enums are sized and written by their numeric value.
            size += CodedOutput.computeEnumSize(3, level_.value);
        }
        if ((bitField0 & 8) == 8) {
            size += CodedOutput.computeInt32Size(4, patch_);
        }
        if ((bitField0 & 0x10) == 16) {
            size += CodedOutput.computeInt32Size(5, errorCode_);
        }
        if ((bitField0 & 0x20) == 32) {
            size += CodedOutput.computeEnumSize(6, versionKind_.value);
        }
        return this.memoizedSerializedSize = unknownFields.size() + size;
    }

    @Override
    public final AbstractMessageBuilder newBuilderForType() {
        return new VersionRequirementBuilder();
    }

    @Override
    public final AbstractMessageBuilder toBuilder() {
        VersionRequirementBuilder builder = new VersionRequirementBuilder();
        // The new builder is filled from this message through mergeFrom.
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Computing the size first fills the cache before any bytes are written.
        getSerializedSize();
        if ((bitField0 & 1) == 1) {
            output.writeInt32(1, major_);
        }
        if ((bitField0 & 2) == 2) {
            output.writeInt32(2, minor_);
        }
        if ((bitField0 & 4) == 4) {
            output.writeEnum(3, level_.value);
        }
        if ((bitField0 & 8) == 8) {
            output.writeInt32(4, patch_);
        }
        if ((bitField0 & 0x10) == 16) {
            output.writeInt32(5, errorCode_);
        }
        if ((bitField0 & 0x20) == 32) {
            output.writeEnum(6, versionKind_.value);
        }
        // Unknown-field bytes always follow the known fields, even those that appeared earlier in
        // the parsed input.
        output.writeRawBytes(unknownFields);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
