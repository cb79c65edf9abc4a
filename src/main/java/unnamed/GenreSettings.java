/*
 * Protocol-buffer lite message with five optional submessage fields: a GenreInfo at field 1 and
 * GenreEntry values at fields 2 to 5. A presence bit is set for each field that was read or set,
 * and only fields with their bit set are sized and written. The parsing constructor reads tagged
 * fields from a CodedInput and merges a repeated occurrence of a field into its earlier value.
 * Unrecognised fields are kept as raw bytes and written back unchanged. The serialized size and
 * the initialization check are memoized in fields that start at -1.
 */
package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class GenreSettings extends LiteMessage {
    public static final MessageParser PARSER = new MessageParser(26);
    public GenreEntry fourth;
    /**
     * Bytes of fields this class does not recognise, kept so that a parse-then-write round trip
     * does not drop them.
     */
    public ByteString unknown_fields;
    public GenreEntry third;
    /**
     * -1 means not yet checked, 1 means initialized, 0 means not initialized.
     */
    public byte memoized_is_initialized;
    public static final GenreSettings DEFAULT_INSTANCE;
    /**
     * Cached result of getSerializedSize. -1 means it has not been computed yet.
     */
    public int serializedSize;
    public GenreEntry first;
    public GenreInfo genres;
    public GenreEntry second;
    /**
     * Presence bits: 1 genres, 2 first, 4 second, 8 third, 16 fourth. For example, 19 (16+2+1)
     * means fourth, first and genres are set.
     */
    public int bitField0;

    static {
        // The default instance points every field at its type's default message and sets no
        // presence bits, so it writes no fields.
        GenreSettings genreSettings = new GenreSettings();
        DEFAULT_INSTANCE = genreSettings;
        genreSettings.genres = GenreInfo.DEFAULT;
        GenreEntry defaultEntry = GenreEntry.DEFAULT;
        genreSettings.first = defaultEntry;
        genreSettings.second = defaultEntry;
        genreSettings.third = defaultEntry;
        genreSettings.fourth = defaultEntry;
    }

    /**
     * Only the builder's unknown fields are taken here.
     */
    public GenreSettings(LiteBuilder builder) {
        super(0);
        this.memoized_is_initialized = (byte) -1;
        this.serializedSize = -1;
        this.unknown_fields = builder.unknownFields;
    }

    public GenreSettings() {
        this.memoized_is_initialized = (byte) -1;
        this.serializedSize = -1;
        this.unknown_fields = ByteString.EMPTY;
    }

    /**
     * Nothing here can make the check fail on its own. An unset cache (-1) becomes 1 and returns
     * true, and only a cache already holding 0 returns false.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoized_is_initialized;
        if (b != 1) {
            if (b == 0) {
                return false;
            }
            this.memoized_is_initialized = (byte) 1;
        }
        return true;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return new GenreSettingsBuilder();
    }

    @Override
    public final int getSerializedSize() {
        // Computed once and then returned from the cache. For example, with only genres and third
        // set, the size is the encoded length of fields 1 and 4 plus the unknown bytes.
        int i = this.serializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        if ((this.bitField0 & 1) == 1) {
            size = CodedOutput.computeMessageSize(1, this.genres);
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutput.computeMessageSize(2, this.first);
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutput.computeMessageSize(3, this.second);
        }
        if ((this.bitField0 & 8) == 8) {
            size += CodedOutput.computeMessageSize(4, this.third);
        }
        if ((this.bitField0 & 16) == 16) {
            size += CodedOutput.computeMessageSize(5, this.fourth);
        }
        int total = this.unknown_fields.size() + size;
        this.serializedSize = total;
        return total;
    }

    @Override
    public final MessageBuilder toBuilder() {
        GenreSettingsBuilder createBuilder = new GenreSettingsBuilder();
        createBuilder.mergeFrom(this);
        return createBuilder;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Computes and caches the sizes, including those of the set submessages, before anything
        // is written.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(1, this.genres);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(2, this.first);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeMessage(3, this.second);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeMessage(4, this.third);
        }
        if ((this.bitField0 & 16) == 16) {
            output.writeMessage(5, this.fourth);
        }
        // Unknown fields go last, after the known fields in field-number order.
        output.writeRawBytes(this.unknown_fields);
    }

    public GenreSettings(CodedInput input, ExtensionRegistry registry) {
        try {
            this.memoized_is_initialized = (byte) -1;
            this.serializedSize = -1;
            // Every field starts at its type's default message, so a field absent from the input
            // never stays null.
            this.genres = GenreInfo.DEFAULT;
            GenreEntry defaultEntry = GenreEntry.DEFAULT;
            this.first = defaultEntry;
            this.second = defaultEntry;
            this.third = defaultEntry;
            this.fourth = defaultEntry;
            ByteStringOutput bytes = new ByteStringOutput();
            // Unknown fields are copied into this buffer as they are skipped, and the buffer
            // becomes unknown_fields at the end.
            CodedOutput unknownOutput = CodedOutput.newInstance(bytes, 1);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // A tag is (field number << 3) | wire type 2 for these length-delimited
                        // messages, so 10, 18, 26, 34 and 42 are fields 1 to 5; for example 26 =
                        // 3<<3 | 2. Tag 0 means end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            GenreBuilder builder = null;
                            if (tag == 10) {
                                // If field 1 was already seen, its earlier value is loaded into a
                                // builder so that the new occurrence merges into it rather than
                                // replacing it. The same pattern is used for the other four
                                // fields.
                                if ((this.bitField0 & 1) == 1) {
                                    GenreInfo current = this.genres;
                                    GenreBuilder merged = new GenreBuilder(0);
                                    merged.mergeInfo(current);
                                    builder = merged;
                                }
                                GenreInfo parsed = (GenreInfo) input.readMessage(GenreInfo.PARSER, registry);
                                this.genres = parsed;
                                if (builder != null) {
                                    builder.mergeInfo(parsed);
                                    this.genres = builder.buildInfo();
                                }
                                this.bitField0 |= 1;
                            } else if (tag != 18) {
                                if (tag == 26) {
                                    if ((this.bitField0 & 4) == 4) {
                                        GenreEntry current = this.second;
                                        builder = GenreEntry.newBuilder(current);
                                    }
                                    GenreEntry parsed = (GenreEntry) input.readMessage(GenreEntry.PARSER, registry);
                                    this.second = parsed;
                                    if (builder != null) {
                                        builder.mergeEntry(parsed);
                                        this.second = builder.buildEntry();
                                    }
                                    this.bitField0 = 4 | this.bitField0;
                                } else if (tag == 34) {
                                    if ((this.bitField0 & 8) == 8) {
                                        GenreEntry current = this.third;
                                        builder = GenreEntry.newBuilder(current);
                                    }
                                    GenreEntry parsed = (GenreEntry) input.readMessage(GenreEntry.PARSER, registry);
                                    this.third = parsed;
                                    if (builder != null) {
                                        builder.mergeEntry(parsed);
                                        this.third = builder.buildEntry();
                                    }
                                    this.bitField0 |= 8;
                                } else if (tag != 42) {
                                    // Any other tag is copied to the unknown-field buffer. If
                                    // skipField returns false, parsing stops.
                                    if (!input.skipField(tag, unknownOutput)) {
                                        done = true;
                                    }
                                } else {
                                    if ((this.bitField0 & 16) == 16) {
                                        GenreEntry current = this.fourth;
                                        builder = GenreEntry.newBuilder(current);
                                    }
                                    GenreEntry parsed = (GenreEntry) input.readMessage(GenreEntry.PARSER, registry);
                                    this.fourth = parsed;
                                    if (builder != null) {
                                        builder.mergeEntry(parsed);
                                        this.fourth = builder.buildEntry();
                                    }
                                    this.bitField0 |= 16;
                                }
                            } else {
                                if ((this.bitField0 & 2) == 2) {
                                    GenreEntry current = this.first;
                                    builder = GenreEntry.newBuilder(current);
                                }
                                GenreEntry parsed = (GenreEntry) input.readMessage(GenreEntry.PARSER, registry);
                                this.first = parsed;
                                if (builder != null) {
                                    builder.mergeEntry(parsed);
                                    this.first = builder.buildEntry();
                                }
                                this.bitField0 |= 2;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.a = this;
                        throw e;
                    } catch (IOException e) {
                        // Plain I/O errors are rethrown as InvalidProtocolBufferException with the
                        // same message.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                        invalidProtocolBufferException.a = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable error) {
                    // On failure, the unknown bytes gathered so far are still stored in
                    // unknown_fields before the error propagates. An IOException from flush is
                    // ignored.
                    try {
                        unknownOutput.flush();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknown_fields = bytes.toByteString();
                    }
                    throw error;
                }
            }
            // Normal end of input: flushes the buffered unknown bytes and stores them.
            try {
                unknownOutput.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknown_fields = bytes.toByteString();
            }
        } catch (Throwable undeclared) {
            // Rethrows the original throwable unchanged, so checked parse exceptions escape a
            // constructor that declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked parse errors without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
