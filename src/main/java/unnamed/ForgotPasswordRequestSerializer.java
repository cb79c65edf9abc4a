/*
 * Serializes and deserializes a RecoveryState as a structure of five nullable strings named
 * session_id, otp, new_password, identity and identity_type. The static descriptor lists those
 * names in a fixed order, and both directions address elements by that index, so the descriptor,
 * childSerializers, deserialize and serialize must agree on it. Decoding records which indices
 * were present in a bit mask that is handed to RecoveryState together with the values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

public final class ForgotPasswordRequestSerializer implements TrackSource {
    public static final ForgotPasswordRequestSerializer INSTANCE;
    public static final ContentState2 descriptor;
    static {
        // The serializer instance is created before the descriptor, which receives it along with
        // the element count 5.
        final ForgotPasswordRequestSerializer forgotPasswordRequestSerializer = new ForgotPasswordRequestSerializer();
        INSTANCE = forgotPasswordRequestSerializer;
        final ContentState2 contentState2 = new ContentState2("com.talletia.iptvclient.android.auth.data.model.request.ForgotPasswordRequest", forgotPasswordRequestSerializer, 5);
        // Element indices follow insertion order: session_id 0, otp 1, new_password 2, identity 3,
        // identity_type 4.
        contentState2.addElement("session_id", false);
        contentState2.addElement("otp", false);
        contentState2.addElement("new_password", false);
        contentState2.addElement("identity", false);
        contentState2.addElement("identity_type", false);
        descriptor = contentState2;
    }

    @Override
    public final DescriptorBase getDescriptor() {
        return ForgotPasswordRequestSerializer.descriptor;
    }

    @Override
    public final TrackItem[] typeParametersSerializers() {
        return EmptyArrays.EMPTY_SERIALIZERS;
    }

    @Override
    public final TrackItem[] childSerializers() {
        // All five elements use the nullable string serializer, in descriptor index order.
        final TrackItem[] serializers = new TrackItem[5];
        final StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        serializers[0] = RequestsKt.nullable(stringSerializer);
        serializers[1] = RequestsKt.nullable(stringSerializer);
        serializers[2] = RequestsKt.nullable(stringSerializer);
        serializers[3] = RequestsKt.nullable(stringSerializer);
        serializers[4] = RequestsKt.nullable(stringSerializer);
        return serializers;
    }

    @Override
    public final Object deserialize(final PrimitiveReader primitiveReader) {
        Intrinsics.checkNotNullParameter(primitiveReader, "decoder");
        final ContentState2 contentState2 = ForgotPasswordRequestSerializer.descriptor;
        final StructureDecoder compositeDecoder = primitiveReader.beginStructure(contentState2);
        compositeDecoder.readStart();
        // Bit n of mask is set when element n is read; a payload with only session_id and otp
        // gives 0x1 | 0x2 = 0x3, and absent elements stay null.
        int mask = 0;
        String sessionId = null;
        String otp = null;
        String newPassword = null;
        String identity = null;
        String identityType = null;
        boolean reading = true;
        while (reading) {
            // decodeElementIndex returns -1 at the end of the structure; an element read twice is
            // decoded again with its earlier value passed in.
            final int decodeElementIndex = compositeDecoder.decodeElementIndex(contentState2);
            if (decodeElementIndex == -1) {
                reading = false;
            }
            else if (decodeElementIndex == 0) {
                sessionId = (String) compositeDecoder.decodeNullableSerializableElement(contentState2, 0, StringValueSerializer.INSTANCE, sessionId);
                mask |= 0x1;
            }
            else if (decodeElementIndex == 1) {
                otp = (String) compositeDecoder.decodeNullableSerializableElement(contentState2, 1, StringValueSerializer.INSTANCE, otp);
                mask |= 0x2;
            }
            else if (decodeElementIndex == 2) {
                newPassword = (String) compositeDecoder.decodeNullableSerializableElement(contentState2, 2, StringValueSerializer.INSTANCE, newPassword);
                mask |= 0x4;
            }
            else if (decodeElementIndex == 3) {
                identity = (String) compositeDecoder.decodeNullableSerializableElement(contentState2, 3, StringValueSerializer.INSTANCE, identity);
                mask |= 0x8;
            }
            else if (decodeElementIndex == 4) {
                identityType = (String) compositeDecoder.decodeNullableSerializableElement(contentState2, 4, StringValueSerializer.INSTANCE, identityType);
                mask |= 0x10;
            }
            else {
                // Any index outside 0 to 4 aborts decoding with UnknownFieldException.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        compositeDecoder.endStructure(contentState2);
        // Because the mask travels with the values, an element present with a null value differs
        // from an absent one by its bit.
        return new RecoveryState(mask, sessionId, otp, newPassword, identity, identityType);
    }

    @Override
    public final void serialize(final ValueEncoder encoder, final Object o) {
        final RecoveryState value = (RecoveryState) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        final ContentState2 contentState2 = ForgotPasswordRequestSerializer.descriptor;
        final StructureEncoder compositeEncoder = encoder.beginStructure(contentState2);
        final StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        // Every element is written, null or not, in index order.
        compositeEncoder.encodeNullableSerializableElement(contentState2, 0, stringSerializer, value.sessionId);
        compositeEncoder.encodeNullableSerializableElement(contentState2, 1, stringSerializer, value.otp);
        compositeEncoder.encodeNullableSerializableElement(contentState2, 2, stringSerializer, value.newPassword);
        compositeEncoder.encodeNullableSerializableElement(contentState2, 3, stringSerializer, value.identity);
        compositeEncoder.encodeNullableSerializableElement(contentState2, 4, stringSerializer, value.identityType);
        compositeEncoder.endStructure(contentState2);
    }
}
