/*
 * Provides kotlinx.serialization encoding for VerifyLinkRequest, whose two nullable string fields
 * are session_id at index 0 and identity at index 1. A single shared instance and a static
 * descriptor are built in the static block. deserialize reads elements in whatever order the
 * decoder gives them and records which ones were present in a bitmask passed to the constructor.
 * serialize writes both fields every time, nulls included.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.StringSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

public final class VerifyLinkRequestSerializer implements TrackSource {
    public static final VerifyLinkRequestSerializer INSTANCE;
    public static final ContentState2 descriptor;

    static {
        VerifyLinkRequestSerializer verifyLinkRequestSerializer = new VerifyLinkRequestSerializer();
        INSTANCE = verifyLinkRequestSerializer;
        ContentState2 ks =
                new ContentState2("com.talletia.iptvclient.android.auth.data.model.request.VerifyLinkRequest", verifyLinkRequestSerializer, 2);
        ks.addElement("session_id", false);
        ks.addElement("identity", false);
        descriptor = ks;
    }

    @Override
    public final ResponseReader getDescriptor() {
        return descriptor;
    }

    @Override
    public final TrackItem[] typeParametersSerializers() {
        // The type has no type parameters.
        return EmptyArrays.EMPTY_SERIALIZERS;
    }

    @Override
    public final TrackItem[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Order matches element indices 0 and 1; both serializers accept null.
        return new TrackItem[]{DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String str;
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        ContentState2 desc = descriptor;
        CompositeDecoder d = decoder.beginStructure(desc);
        // Its result is not used; fields are always read through the index loop below.
        d.decodeSequentially();
        boolean running = true;
        int mask = 0;
        String sessionId = null;
        String identity = null;
        while (running) {
            // -1 is DECODE_DONE, which ends the loop.
            int index = d.decodeElementIndex(desc);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index besides 0 and 1 throws UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    // The previous value is passed in, so a repeated key replaces the earlier
                    // value.
                    str = (String) d.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, identity);
                    identity = str;
                    // Bit 1 marks session_id seen and bit 2 identity seen: input with only
                    // identity gives mask 2, and both give 3.
                    mask |= 2;
                } else {
                    str = (String) d.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, sessionId);
                    sessionId = str;
                    mask |= 1;
                }
            } else {
                running = false;
            }
        }
        d.endStructure(desc);
        // A field missing from the input stays null, with its bit unset.
        return new VerifyLinkRequest(mask, sessionId, identity);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        VerifyLinkRequest value = (VerifyLinkRequest) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        ContentState2 desc = descriptor;
        ItemListener output = encoder.beginStructure(desc);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Null values are written explicitly, so both elements always appear in the output.
        output.encodeNullableSerializableElement(desc, 0, stringSerializer, value.sessionId);
        output.encodeNullableSerializableElement(desc, 1, stringSerializer, value.identity);
        output.endStructure(desc);
    }
}
