/*
 * A protocol-buffer message with optional header, body and footer submessages, a repeated item
 * list, extensions and a set of unknown fields. The stream constructor decodes wire tags into
 * these fields and records which singular fields are present in bitField0. a() checks whether the
 * message is initialized, c() computes its encoded size, and f() writes it in field order. Both
 * a() and c() cache their results on the instance, and f() calls c() before it writes anything.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class CatalogMessage extends GeneratedMessage {

    /**
     * Shared empty instance returned by b(). Its header, body, footer and items are set to their
     * own defaults in the static block.
     */
    public static final CatalogMessage DEFAULT_INSTANCE;

    public static final ParserFactory PARSER = new ParserFactory(11);
    /**
     * Presence bits: 1 means the header was read, 2 the body and 4 the footer. c() and f() only
     * size and write a singular field whose bit is set.
     */
    public int bitField0;

    public CatalogBody body;

    public CatalogFooter footer;

    public CatalogHeader header;

    public List items;
    /**
     * Cache for a(): -1 means not yet computed, 0 means not initialized and 1 means initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cache for c(): -1 means not yet computed. Once set, the size is never recomputed, so the
     * fields must not change after the first call.
     */
    public int memoizedSerializedSize = -1;

    public final UnknownFieldSet unknownFields;

    static {
        CatalogMessage catalogMessage = new CatalogMessage();
        DEFAULT_INSTANCE = catalogMessage;
        catalogMessage.header = CatalogHeader.f;
        catalogMessage.body = CatalogBody.f;
        catalogMessage.footer = CatalogFooter.l;
        catalogMessage.items = Collections.emptyList();
    }

    public CatalogMessage(Builder builder) {
        super(builder);
        this.unknownFields = builder.unknownFields;
    }

    public CatalogMessage() {
        UnknownFieldSet unknownFieldSet = UnknownFieldSet.a;
        this.unknownFields = unknownFieldSet;
    }

    /**
     * Fields start at their defaults before the loop, so any field absent from the stream keeps
     * its default value.
     */
    public CatalogMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        try {
            this.header = CatalogHeader.f;
            this.body = CatalogBody.f;
            this.footer = CatalogFooter.l;
            this.items = Collections.emptyList();
            // Unrecognized fields are copied into this output and become unknownFields when
            // parsing ends, whether it ended normally or by an exception.
            UnknownFieldsOutput unknownFieldsOutput = new UnknownFieldsOutput();
            CodedOutputStream codedOutputStream = CodedOutputStream.j(unknownFieldsOutput, 1);
            // Bit 8 of this local records that items has been replaced by a fresh mutable list. It
            // stops a second item from allocating a new list and losing the first.
            int i = 0;
            boolean z = false;
            while (!z) {
                try {
                    try {
                        // A tag of 0 marks the end of input and drops through to z = true. Each
                        // tag is the field number shifted left by 3, ORed with wire type 2
                        // (length-delimited). For example, 1 << 3 | 2 = 10 for the header and 4 <<
                        // 3 | 2 = 34 for an item.
                        int tag = codedInputStream.n();
                        if (tag != 0) {
                            FooterBuilder footerBuilder = null;
                            ProtoBuilder protoBuilder = null;
                            if (tag == 10) {
                                // If the header appeared earlier, the builder is seeded with the
                                // old value and then merged with the new one. A repeated singular
                                // submessage therefore merges into the earlier one instead of
                                // replacing it.
                                if ((this.bitField0 & 1) == 1) {
                                    protoBuilder = new ProtoBuilder(3);
                                    protoBuilder.o(this.header);
                                }
                                this.header = (CatalogHeader) codedInputStream.g(CatalogHeader.g, extensionRegistryLite);
                                if (protoBuilder != null) {
                                    protoBuilder.o(this.header);
                                    this.header = protoBuilder.i();
                                }
                                this.bitField0 |= 1;
                                continue;
                            }
                            if (tag == 18) {
                                if ((this.bitField0 & 2) == 2) {
                                    protoBuilder = new ProtoBuilder(1);
                                    protoBuilder.m(this.body);
                                }
                                this.body = (CatalogBody) codedInputStream.g(CatalogBody.g, extensionRegistryLite);
                                if (protoBuilder != null) {
                                    protoBuilder.m(this.body);
                                    this.body = protoBuilder.h();
                                }
                                this.bitField0 |= 2;
                                continue;
                            }
                            if (tag == 26) {
                                if ((this.bitField0 & 4) == 4) {
                                    footerBuilder = new FooterBuilder();
                                    footerBuilder.i(this.footer);
                                }
                                this.footer = (CatalogFooter) codedInputStream.g(CatalogFooter.m, extensionRegistryLite);
                                if (footerBuilder != null) {
                                    footerBuilder.i(this.footer);
                                    this.footer = footerBuilder.h();
                                }
                                this.bitField0 |= 4;
                                continue;
                            }
                            if (tag == 34) {
                                // The first item swaps the shared empty list for an ArrayList,
                                // because the emptyList default can't be added to.
                                if ((i & 8) != 8) {
                                    this.items = new ArrayList();
                                    i |= 8;
                                }
                                this.items.add(codedInputStream.g(CatalogItem.L, extensionRegistryLite));
                                continue;
                            }
                            // parseUnknownField keeps an unknown tag and continues. A false return
                            // ends the loop in the same way as tag 0.
                            if (parseUnknownField(codedInputStream, codedOutputStream, extensionRegistryLite, tag)) {
                                continue;
                            }
                        }
                        z = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly built message is attached to the exception so callers can
                        // inspect what had been parsed before the failure.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        // Any other I/O failure is wrapped as InvalidProtocolBufferException, with
                        // the partial message attached in the same way.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    // On failure the same cleanup runs as on success: the item list is frozen,
                    // unknown fields are collected and extensions are made immutable, before the
                    // throwable is rethrown.
                    if ((i & 8) == 8) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    try {
                        // Flushing writes any buffered unknown-field bytes into the output before
                        // c() turns them into the UnknownFieldSet. The finally block assigns
                        // unknownFields even if the flush fails.
                        codedOutputStream.i();
                    } catch (IOException unused) {
                    } finally {
                        this.unknownFields = unknownFieldsOutput.c();
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((i & 8) == 8) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                codedOutputStream.i();
            } catch (IOException unused2) {
            } finally {
                this.unknownFields = unknownFieldsOutput.c();
            }
            makeExtensionsImmutable();
        } catch (Throwable e3) {
            // Any throwable from parsing leaves this constructor unchanged, including checked
            // IOException types, through rethrowUnchecked.
            throw rethrowUnchecked(e3);
        }
    }

    @Override // unnamed.GeneratedMessage
    public final boolean a() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // A set bit means the field is present, so the submessage must itself be initialized. For
        // example, if bitField0 is 2 and the body reports false, this returns false and caches 0.
        if (((this.bitField0 & 2) == 2) && !this.body.a()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (((this.bitField0 & 4) == 4) && !this.footer.a()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (!((CatalogItem) this.items.get(i)).a()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        if (extensionsAreInitialized()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    @Override // unnamed.GeneratedMessage
    public final MessageLite b() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.GeneratedMessage
    public final int c() {
        int fieldsSize;
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int runningSize = (this.bitField0 & 1) == 1 ? 0 + CodedOutputStream.d(1, this.header) : 0;
        if ((this.bitField0 & 2) == 2) {
            runningSize += CodedOutputStream.d(2, this.body);
        }
        if ((this.bitField0 & 4) == 4) {
            runningSize += CodedOutputStream.d(3, this.footer);
        }
        int i2 = 0;
        while (true) {
            fieldsSize = runningSize;
            if (i2 >= this.items.size()) {
                break;
            }
            runningSize = fieldsSize + CodedOutputStream.d(4, (MessageLite) this.items.get(i2));
            i2++;
        }
        int withExtensions = extensionsSerializedSize() + fieldsSize;
        int totalSize = this.unknownFields.size() + withExtensions;
        this.memoizedSerializedSize = totalSize;
        return totalSize;
    }

    @Override // unnamed.GeneratedMessage
    public final MessageLiteBuilder d() {
        return new CatalogBuilder();
    }

    @Override // unnamed.GeneratedMessage
    public final MessageLiteBuilder e() {
        CatalogBuilder catalogBuilder = new CatalogBuilder();
        catalogBuilder.i(this);
        return catalogBuilder;
    }

    @Override // unnamed.GeneratedMessage
    public final void f(CodedOutputStream codedOutputStream) {
        c();
        ExtensionWriter extensionWriter = new ExtensionWriter(this);
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.o(1, this.header);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.o(2, this.body);
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.o(3, this.footer);
        }
        for (int i = 0; i < this.items.size(); i++) {
            codedOutputStream.o(4, (MessageLite) this.items.get(i));
        }
        // Writes the extensions whose field numbers are below 200, after the regular fields.
        // Unknown fields are written last.
        extensionWriter.writeUntil(200, codedOutputStream);
        codedOutputStream.r(this.unknownFields);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
