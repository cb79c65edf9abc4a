/*
 * Serializes and deserializes VerifyOtpRequest as a structure of three string fields. A single
 * instance and its descriptor are built once in the static initializer. deserialize reads fields
 * in whatever order the decoder gives them and records which ones were seen in a bitmask.
 * serialize writes all three fields in index order.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.StringSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

public final class OtpRequestSerializer implements TrackSource {
    public static final ContentState2 descriptor;
    /**
     * The shared instance. It is created first so that the descriptor can refer to it.
     */
    public static final OtpRequestSerializer instance;

    static {
        OtpRequestSerializer otpRequestSerializer = new OtpRequestSerializer();
        instance = otpRequestSerializer;
        // Elements get indexes 0, 1 and 2 in the order they are added. deserialize and serialize
        // both rely on those indexes.
        ContentState2 pluginGeneratedSerialDescriptor = new ContentState2("com.talletia.iptvclient.android.auth.data.model.request.OtpRequest", otpRequestSerializer, 3);
        pluginGeneratedSerialDescriptor.addElement("otp_session_id", false);
        pluginGeneratedSerialDescriptor.addElement("otp", false);
        pluginGeneratedSerialDescriptor.addElement("identity", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final ResponseReader getDescriptor() {
        return descriptor;
    }

    @Override
    public final TrackItem[] childSerializers() {
        return EmptyArrays.EMPTY_SERIALIZERS;
    }

    @Override
    public final TrackItem[] typeParametersSerializers() {
        // Returns three nullable string serializers, one for each element.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new TrackItem[]{DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        ContentState2 $this$CompositeDecoder = descriptor;
        ItemReader $this$beginStructure = decoder.beginStructure($this$CompositeDecoder);
        $this$beginStructure.startReading();
        String otpSessionId = null;
        String otp = null;
        String identity = null;
        // Bit 1 is the session id, bit 2 is the otp and bit 4 is the identity. A message with only
        // otp and identity gives 6.
        int flag$iv = 0;
        boolean p = true;
        while (p) {
            int index = $this$beginStructure.decodeElementIndex($this$CompositeDecoder);
            // An index of -1 means the decoder has no more elements, which ends the loop.
            if (index == -1) {
                p = false;
            } else if (index == 0) {
                // The earlier value is passed in, so a repeated field sees the value read before
                // it.
                String bBits$iv = (String) $this$beginStructure.decodeNullableElement($this$CompositeDecoder, 0, StringSerializer.INSTANCE, otpSessionId);
                flag$iv |= 1;
                otpSessionId = bBits$iv;
            } else if (index == 1) {
                String rBits$iv = (String) $this$beginStructure.decodeNullableElement($this$CompositeDecoder, 1, StringSerializer.INSTANCE, otp);
                flag$iv |= 2;
                otp = rBits$iv;
            } else if (index != 2) {
                // Any index other than 0, 1, 2 or -1 throws UnknownFieldException.
                throw new UnknownFieldException(index);
            } else {
                String gBits$iv = (String) $this$beginStructure.decodeNullableElement($this$CompositeDecoder, 2, StringSerializer.INSTANCE, identity);
                flag$iv |= 4;
                identity = gBits$iv;
            }
        }
        $this$beginStructure.endStructure($this$CompositeDecoder);
        // The constructor receives the presence mask along with the three values, which are null
        // when a field was absent.
        return new VerifyOtpRequest(flag$iv, otpSessionId, otp, identity);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        VerifyOtpRequest value = (VerifyOtpRequest) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        ContentState2 $this$CompositeEncoder = descriptor;
        ItemListener $this$beginStructure = encoder.beginStructure($this$CompositeEncoder);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Each field is written even when its value is null.
        $this$beginStructure.onItemChanged($this$CompositeEncoder, 0, stringSerializer, value.otpSessionId);
        $this$beginStructure.onItemChanged($this$CompositeEncoder, 1, stringSerializer, value.otp);
        $this$beginStructure.onItemChanged($this$CompositeEncoder, 2, stringSerializer, value.identity);
        $this$beginStructure.endStructure($this$CompositeEncoder);
    }
}
