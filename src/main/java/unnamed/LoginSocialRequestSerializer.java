/*
 * Serializer for LoginRequest with four nullable string fields: client_id, token, provider and
 * response_type, at indexes 0 to 3. The descriptor is built once in the static block and is shared
 * by getDescriptor, deserialize and serialize. deserialize accepts fields in whatever order the
 * decoder yields them and records which ones appeared in a bitmask that goes to the LoginRequest
 * constructor. serialize always writes all four fields in index order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

public final class LoginSocialRequestSerializer implements TrackSource {
    public static final LoginSocialRequestSerializer INSTANCE = new LoginSocialRequestSerializer();
    public static final ContentState2 descriptor;

    static {
        // The element count of 4 must match the addElement calls below, and the order of those
        // calls fixes each field's index.
        ContentState2 contentState2 = new ContentState2("com.talletia.iptvclient.android.auth.data.model.request.LoginSocialRequest", INSTANCE, 4);
        contentState2.addElement("client_id", false);
        contentState2.addElement("token", false);
        contentState2.addElement("provider", false);
        contentState2.addElement("response_type", false);
        descriptor = contentState2;
    }

    @Override
    public final ResponseReader getDescriptor() {
        return descriptor;
    }

    @Override
    public final TrackItem[] typeParametersSerializers() {
        return EmptyArrays.EMPTY_ITEMS;
    }

    @Override
    public final TrackItem[] childSerializers() {
        StringCodec stringCodec = StringCodec.INSTANCE;
        // One nullable string serializer per element, listed in the same index order as the
        // descriptor.
        return new TrackItem[]{DimensionUtils.nullable(stringCodec), DimensionUtils.nullable(stringCodec), DimensionUtils.nullable(stringCodec), DimensionUtils.nullable(stringCodec)};
    }

    @Override
    public final Object deserialize(InputDecoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        ContentState2 contentState2 = descriptor;
        StructureReader reader = decoder.beginStructure(contentState2);
        reader.prepare();
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        boolean z = true;
        // Bit n is set when the field at index n was read. For example, if only client_id and
        // provider arrive, the mask is 1|4 = 5.
        int seenMask = 0;
        while (z) {
            // An index of -1 means the decoder has no more fields, which ends the loop.
            int index = reader.nextIndex(contentState2);
            if (index != -1) {
                StringCodec stringCodec = StringCodec.INSTANCE;
                if (index == 0) {
                    // The current value is passed in, so a field that appears twice ends up with
                    // whatever the reader returns on the second read.
                    str = (String) reader.readNullable(contentState2, 0, stringCodec, str);
                    seenMask |= 1;
                } else if (index == 1) {
                    str2 = (String) reader.readNullable(contentState2, 1, stringCodec, str2);
                    seenMask |= 2;
                } else if (index == 2) {
                    str3 = (String) reader.readNullable(contentState2, 2, stringCodec, str3);
                    seenMask |= 4;
                } else {
                    if (index != 3) {
                        // Any index outside 0..3 aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    str4 = (String) reader.readNullable(contentState2, 3, stringCodec, str4);
                    seenMask |= 8;
                }
            } else {
                z = false;
            }
        }
        // The structure is closed only after the loop, so every field has been consumed before the
        // object is built.
        reader.finish(contentState2);
        return new LoginRequest(seenMask, str, str2, str3, str4);
    }

    @Override
    public final void serialize(OutputEncoder encoder, Object obj) {
        LoginRequest value = (LoginRequest) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        ContentState2 contentState2 = descriptor;
        ItemListener itemListenerC = encoder.beginStructure(contentState2);
        // Each field is written at the same index it is read from in deserialize, keeping both
        // directions consistent.
        itemListenerC.onItemChanged(contentState2, 0, StringCodec.INSTANCE, value.clientId);
        itemListenerC.onItemChanged(contentState2, 1, StringCodec.INSTANCE, value.token);
        itemListenerC.onItemChanged(contentState2, 2, StringCodec.INSTANCE, value.provider);
        itemListenerC.onItemChanged(contentState2, 3, StringCodec.INSTANCE, value.responseType);
        // Called last to close the structure opened by beginStructure.
        itemListenerC.onItemAdded(contentState2);
    }
}
