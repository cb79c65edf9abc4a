/*
 * Converts OtpRequest objects to and from serialized form through one shared descriptor with three
 * string fields: channel, identity and identity_type. Decoding reads fields in whatever order the
 * decoder reports them and records which appeared in a bitmask. It then builds the OtpRequest from
 * that mask and the three values. Encoding writes all three fields in index order. Both paths open
 * a structure on the descriptor and close it with a(descriptor) when done.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

public final class VerificationRequestSerializer implements ng3 {
    public static final VerificationRequestSerializer INSTANCE = new VerificationRequestSerializer();
    public static final ks6 descriptor;

    static {
        ks6 requestDescriptor = new ks6("com.talletia.iptvclient.android.auth.data.model.request.VerificationRequest", INSTANCE, 3);
        // Registration order fixes the element indices the decoder reports and the encoder writes:
        // channel 0, identity 1, identity_type 2.
        requestDescriptor.l("channel", false);
        requestDescriptor.l("identity", false);
        requestDescriptor.l("identity_type", false);
        descriptor = requestDescriptor;
    }

    @Override
    public final t88 a() {
        return descriptor;
    }

    @Override
    public final sk4[] b() {
        return ls.c;
    }

    @Override
    public final sk4[] c() {
        as8 stringSerializer = as8.a;
        return new sk4[]{yr9.u0(stringSerializer), yr9.u0(stringSerializer), yr9.u0(stringSerializer)};
    }

    @Override
    public final Object d(pp1 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        ks6 requestDescriptor = descriptor;
        t81 beginStructure = decoder.c(requestDescriptor);
        beginStructure.y();
        String channel = null;
        String identityType = null;
        String identity = null;
        boolean reading = true;
        // Bit 1 marks channel, 2 identity and 4 identity_type; for input holding only channel and
        // identity_type the mask ends as 5.
        int seenMask = 0;
        while (reading) {
            // Index -1 ends the loop; any index other than 0, 1 or 2 throws UnknownFieldException.
            int index = beginStructure.h(requestDescriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        identityType = (String) beginStructure.F(requestDescriptor, 2, as8.a, identityType);
                        seenMask |= 4;
                    }
                    else {
                        identity = (String) beginStructure.F(requestDescriptor, 1, as8.a, identity);
                        seenMask |= 2;
                    }
                }
                else {
                    channel = (String) beginStructure.F(requestDescriptor, 0, as8.a, channel);
                    seenMask |= 1;
                }
            }
            else {
                reading = false;
            }
        }
        beginStructure.a(requestDescriptor);
        return new OtpRequest(seenMask, channel, identity, identityType);
    }

    @Override
    public final void e(hl2 encoder, Object value) {
        OtpRequest request = (OtpRequest)value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(request, "value");
        ks6 requestDescriptor = descriptor;
        u81 composite = encoder.c(requestDescriptor);
        as8 stringSerializer = as8.a;
        composite.p(requestDescriptor, 0, stringSerializer, request.channel);
        composite.p(requestDescriptor, 1, stringSerializer, request.identity);
        composite.p(requestDescriptor, 2, stringSerializer, request.identityType);
        composite.a(requestDescriptor);
    }
}
