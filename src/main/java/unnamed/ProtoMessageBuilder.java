/*
 * Builder for a protobuf message with one optional int field, whose presence is tracked in bit 0
 * of bitField0_. Builds copy the value and the presence bit into a new ProtoMessage. Merges copy
 * the value only when the source has the bit set, and also merge extension and unknown fields.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ProtoMessageBuilder extends AbstractMessageBuilder {
    public int bitField0_;
    public int value;

    @Override
    public final Object clone() {
        ProtoMessageBuilder builder = new ProtoMessageBuilder();
        ProtoMessage message = new ProtoMessage(this);
        int toBitField0 = 0;
        // Only bit 0 is carried over; the clone is made by merging this snapshot into a fresh
        // builder.
        if ((this.bitField0_ & 1) == 1) {
            toBitField0 = 1;
        }
        message.value = this.value;
        message.bitField0_ = toBitField0;
        builder.mergeFrom(message);
        return builder;
    }

    @Override
    public final BuiltMessage buildPartial() {
        ProtoMessage message = new ProtoMessage(this);
        int fromBitField0 = this.bitField0_;
        int toBitField0 = 0;
        if ((fromBitField0 & 1) == 1) {
            toBitField0 = 1;
        }
        message.value = this.value;
        message.bitField0_ = toBitField0;
        // Throws UninitializedMessageException when the built message reports that it is not
        // initialized.
        if (!message.isInitialized()) {
            throw new UninitializedMessageException();
        }
        return message;
    }

    @Override
    public final MessageBuilderBase parsePartialFrom(InputReader input, KeyedRegistry extensionRegistry) throws InvalidProtocolBufferException {
        ProtoMessage val;
        ProtoMessage protoMessage = null;
        try {
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                val = (ProtoMessage) ProtoMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are merged into this
                // builder before the exception is rethrown. Other failures merge nothing.
                protoMessage = (ProtoMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable t) {
            if (protoMessage != null) {
                this.mergeFrom(protoMessage);
            }
            throw t;
        }
        this.mergeFrom(val);
        return this;
    }

    @Override
    public final MessageBuilder mergeFrom(MessageSource other) {
        ProtoMessage other2 = (ProtoMessage) other;
        this.mergeFrom(other2);
        return this;
    }

    public final void mergeFrom(ProtoMessage other) {
        // Merging the default instance changes nothing.
        if (other == ProtoMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((other.bitField0_ & 1) == 1) {
            int otherValue = other.value;
            this.bitField0_ |= 1;
            this.value = otherValue;
        }
        this.mergeExtensionFields(other);
        // Unknown fields accumulate by concatenation rather than replacement.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }
}
