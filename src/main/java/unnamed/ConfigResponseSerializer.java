/*
 * Converts a configuration response of 27 optional fields to and from an encoded form through a
 * decoder/encoder pair. One static descriptor lists the serialized key of each element in index
 * order, and childSerializers gives the serializer for that same index. deserialize and serialize
 * both address elements by that index, so all four must stay aligned. deserialize reads elements
 * in whatever order the decoder reports them, records which indexes appeared in a bit mask, and
 * hands the mask and values to the ConfigResponse constructor. serialize writes each element that
 * is non-null or that containsItem asks for.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.StringSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

public final class ConfigResponseSerializer implements TrackSource {
    /**
     * Holds no per-call state, so one shared instance serves every call; it is also passed into
     * the descriptor it describes.
     */
    public static final ConfigResponseSerializer INSTANCE = new ConfigResponseSerializer();
    /**
     * Built once in the static block below, then used for every begin, decode, encode and end call
     * in this class.
     */
    public static final ContentState2 descriptor;

    static {
        // The count 27 matches the 27 addElement calls that follow and the 27 entries returned by
        // childSerializers.
        ContentState2 serialDescriptor = new ContentState2("com.talletia.iptvclient.android.auth.data.model.response.ConfigResponse", INSTANCE, 27);
        // Each addElement takes the next index, starting at 0 for "title", so a key's position
        // here is the index used in the decode switch and in serialize. The keys are matched
        // exactly as written, so renaming one changes which input key fills the field. Every
        // element is added with the flag true.
        serialDescriptor.addElement("title", true);
        serialDescriptor.addElement("key", true);
        serialDescriptor.addElement("region", true);
        serialDescriptor.addElement("description", true);
        serialDescriptor.addElement("default_lang", true);
        serialDescriptor.addElement("otp_code_lenght", true);
        serialDescriptor.addElement("phone_verification_method", true);
        serialDescriptor.addElement("url_tnc", true);
        serialDescriptor.addElement("url_privacy", true);
        serialDescriptor.addElement("webview_mode", true);
        serialDescriptor.addElement("url_webview", true);
        serialDescriptor.addElement("base_url", true);
        serialDescriptor.addElement("login_return_type", true);
        serialDescriptor.addElement("help", true);
        serialDescriptor.addElement("client_id", true);
        serialDescriptor.addElement("base_apiurl", true);
        // Index 16 is the only floating-point element.
        serialDescriptor.addElement("sentry_sample_rate", true);
        serialDescriptor.addElement("id", true);
        serialDescriptor.addElement("created_at", true);
        serialDescriptor.addElement("updated_at", true);
        serialDescriptor.addElement("with_back", true);
        serialDescriptor.addElement("timeout", true);
        serialDescriptor.addElement("emergency_mode", true);
        // Index 23 is the only element with a nested object type; its value goes through
        // EmergencyConfigSerializer.
        serialDescriptor.addElement("emergency", true);
        serialDescriptor.addElement("otp_bypass", true);
        serialDescriptor.addElement("social_google", true);
        serialDescriptor.addElement("social_meta", true);
        // Assigned only after all 27 elements have been added.
        descriptor = serialDescriptor;
    }

    @Override
    public final ResponseReader getDescriptor() {
        return descriptor;
    }

    @Override
    public final TrackItem[] childSerializers() {
        // One StringSerializer reference is reused for every String element.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new TrackItem[]{DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(IntSerializer.INSTANCE), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(IntSerializer.INSTANCE), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(DoubleSerializer.INSTANCE), DimensionUtils.nullable(IntSerializer.INSTANCE), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(stringSerializer), DimensionUtils.nullable(BooleanSerializer.INSTANCE), DimensionUtils.nullable(IntSerializer.INSTANCE), DimensionUtils.nullable(BooleanSerializer.INSTANCE), DimensionUtils.nullable(EmergencyConfigSerializer.INSTANCE), DimensionUtils.nullable(BooleanSerializer.INSTANCE), DimensionUtils.nullable(BooleanSerializer.INSTANCE), DimensionUtils.nullable(BooleanSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(PrimitiveReader decoder) {
        // Rejects a null decoder before anything is read.
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        ContentState2 contentState2 = descriptor;
        // Every element below is read through the returned decoder, which endStructure closes
        // after the loop.
        StructureDecoder structureDecoderBeginStructure = decoder.beginStructure(contentState2);
        structureDecoderBeginStructure.start();
        // Every field starts as null, so any key absent from the input reaches ConfigResponse as
        // null with its mask bit clear.
        EmergencyConfig emergencyConfig = null;
        Integer id = null;
        String updatedAt = null;
        Boolean otpBypass = null;
        Boolean socialGoogle = null;
        Double sentrySampleRate = null;
        Integer otpCodeLength = null;
        String help = null;
        String baseApiurl = null;
        Boolean emergencyMode = null;
        Integer webviewMode = null;
        Integer timeout = null;
        String description = null;
        String defaultLang = null;
        String region = null;
        String phoneVerificationMethod = null;
        String urlTnc = null;
        String urlPrivacy = null;
        String title = null;
        String urlWebview = null;
        String baseUrl = null;
        String loginReturnType = null;
        String key = null;
        Boolean withBack = null;
        String clientId = null;
        String createdAt = null;
        Boolean socialMeta = null;
        // Each pass reads one element, so keys may arrive in any order.
        boolean keepDecoding = true;
        // Presence mask in which decoding element n sets bit n (1 << n). Input holding only
        // "title" and "timeout" ends with 1 | 2097152 = 2097153; all 27 present gives 134217727.
        int i = 0;
        while (keepDecoding) {
            int index = structureDecoderBeginStructure.decodeElementIndex(contentState2);
            switch (index) {
                // -1 signals that no elements remain; it is the only way out of the loop other
                // than an exception.
                case -1:
                    keepDecoding = false;
                    break;
                case 0:
                    // The current value is passed in as the previous one; if a key appears twice,
                    // the value returned by the later read is kept.
                    title = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 0, StringSerializer.INSTANCE, title);
                    i |= 1;
                    break;
                case 1:
                    key = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 1, StringSerializer.INSTANCE, key);
                    i |= 2;
                    break;
                case 2:
                    region = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 2, StringSerializer.INSTANCE, region);
                    i |= 4;
                    break;
                case 3:
                    description = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 3, StringSerializer.INSTANCE, description);
                    i |= 8;
                    break;
                case 4:
                    defaultLang = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 4, StringSerializer.INSTANCE, defaultLang);
                    i |= 16;
                    break;
                case 5:
                    // The cast matches IntSerializer; the same serializer must sit at index 5 in
                    // childSerializers and in serialize.
                    otpCodeLength = (Integer) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 5, IntSerializer.INSTANCE, otpCodeLength);
                    i |= 32;
                    break;
                case 6:
                    phoneVerificationMethod = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 6, StringSerializer.INSTANCE, phoneVerificationMethod);
                    i |= 64;
                    break;
                case 7:
                    urlTnc = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 7, StringSerializer.INSTANCE, urlTnc);
                    i |= 128;
                    break;
                case 8:
                    urlPrivacy = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 8, StringSerializer.INSTANCE, urlPrivacy);
                    i |= 256;
                    break;
                case 9:
                    // Index 9 is read as an integer, not a string, and sets bit 512.
                    webviewMode = (Integer) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 9, IntSerializer.INSTANCE, webviewMode);
                    i |= 512;
                    break;
                case 10:
                    urlWebview = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 10, StringSerializer.INSTANCE, urlWebview);
                    i |= 1024;
                    break;
                case 11:
                    baseUrl = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 11, StringSerializer.INSTANCE, baseUrl);
                    i |= 2048;
                    break;
                case 12:
                    loginReturnType = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 12, StringSerializer.INSTANCE, loginReturnType);
                    i |= 4096;
                    break;
                case 13:
                    help = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 13, StringSerializer.INSTANCE, help);
                    i |= 8192;
                    break;
                case 14:
                    clientId = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 14, StringSerializer.INSTANCE, clientId);
                    i |= 16384;
                    break;
                case 15:
                    baseApiurl = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 15, StringSerializer.INSTANCE, baseApiurl);
                    i |= 32768;
                    break;
                case 16:
                    // The only element read as a Double; bit 65536 is 1 << 16.
                    sentrySampleRate = (Double) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 16, DoubleSerializer.INSTANCE, sentrySampleRate);
                    i |= 65536;
                    break;
                case 17:
                    // Index 17 is an Integer and sets bit 131072.
                    id = (Integer) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 17, IntSerializer.INSTANCE, id);
                    i |= 131072;
                    break;
                case 18:
                    createdAt = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 18, StringSerializer.INSTANCE, createdAt);
                    i |= 262144;
                    break;
                case 19:
                    updatedAt = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 19, StringSerializer.INSTANCE, updatedAt);
                    i |= 524288;
                    break;
                case 20:
                    // Boolean elements stay boxed, so null (absent) and false remain distinct.
                    withBack = (Boolean) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 20, BooleanSerializer.INSTANCE, withBack);
                    i |= 1048576;
                    break;
                case 21:
                    timeout = (Integer) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 21, IntSerializer.INSTANCE, timeout);
                    i |= 2097152;
                    break;
                case 22:
                    emergencyMode = (Boolean) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 22, BooleanSerializer.INSTANCE, emergencyMode);
                    i |= 4194304;
                    break;
                case 23:
                    // EmergencyConfigSerializer decodes the whole nested structure; the result
                    // becomes the object's emergency field.
                    emergencyConfig = (EmergencyConfig) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 23, EmergencyConfigSerializer.INSTANCE, emergencyConfig);
                    i |= 8388608;
                    break;
                case 24:
                    otpBypass = (Boolean) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 24, BooleanSerializer.INSTANCE, otpBypass);
                    i |= 16777216;
                    break;
                case 25:
                    socialGoogle = (Boolean) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 25, BooleanSerializer.INSTANCE, socialGoogle);
                    i |= 33554432;
                    break;
                case 26:
                    socialMeta = (Boolean) structureDecoderBeginStructure.decodeNullableSerializableElement(contentState2, 26, BooleanSerializer.INSTANCE, socialMeta);
                    // The highest bit in use, 1 << 26; a new element would take bit 27.
                    i |= 67108864;
                    break;
                default:
                    // Any index other than -1 and 0..26 aborts decoding here, before endStructure
                    // runs.
                    throw new UnknownFieldException(index);
            }
        }
        // Must come after the loop ends on -1, to close the structure opened above.
        structureDecoderBeginStructure.endStructure(contentState2);
        // The presence mask comes first, then values in element order 0 to 26, not in the order
        // the locals were declared. Keep this order when adding a field.
        return new ConfigResponse(i, title, key, region, description, defaultLang, otpCodeLength, phoneVerificationMethod, urlTnc, urlPrivacy, webviewMode, urlWebview, baseUrl, loginReturnType, help, clientId, baseApiurl, sentrySampleRate, id, createdAt, updatedAt, withBack, timeout, emergencyMode, emergencyConfig, otpBypass, socialGoogle, socialMeta);
    }

    @Override
    public final void serialize(PrimitiveWriter encoder, Object value) {
        // The cast runs first, so a value of another type fails with ClassCastException before the
        // null checks.
        ConfigResponse obj = (ConfigResponse) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(obj, "value");
        ContentState2 serialDesc = descriptor;
        // Elements are written through the returned object in index order 0 to 26.
        ItemListener itemListenerBeginStructure = encoder.beginStructure(serialDesc);
        // An element is written when containsItem returns true for the descriptor or the field is
        // non-null. Otherwise a null field is skipped entirely, and decoding it later leaves it
        // null with its mask bit clear.
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.title != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 0, StringSerializer.INSTANCE, obj.title);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.key != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 1, StringSerializer.INSTANCE, obj.key);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.region != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 2, StringSerializer.INSTANCE, obj.region);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.description != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 3, StringSerializer.INSTANCE, obj.description);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.defaultLang != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 4, StringSerializer.INSTANCE, obj.defaultLang);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.otpCodeLength != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 5, IntSerializer.INSTANCE, obj.otpCodeLength);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.phoneVerificationMethod != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 6, StringSerializer.INSTANCE, obj.phoneVerificationMethod);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.urlTnc != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 7, StringSerializer.INSTANCE, obj.urlTnc);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.urlPrivacy != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 8, StringSerializer.INSTANCE, obj.urlPrivacy);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.webviewMode != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 9, IntSerializer.INSTANCE, obj.webviewMode);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.urlWebview != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 10, StringSerializer.INSTANCE, obj.urlWebview);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.baseUrl != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 11, StringSerializer.INSTANCE, obj.baseUrl);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.loginReturnType != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 12, StringSerializer.INSTANCE, obj.loginReturnType);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.help != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 13, StringSerializer.INSTANCE, obj.help);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.clientId != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 14, StringSerializer.INSTANCE, obj.clientId);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.baseApiurl != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 15, StringSerializer.INSTANCE, obj.baseApiurl);
        }
        // The same rule applies to the double at index 16: a null rate is skipped unless
        // containsItem asks for it.
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.sentrySampleRate != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 16, DoubleSerializer.INSTANCE, obj.sentrySampleRate);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.id != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 17, IntSerializer.INSTANCE, obj.id);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.createdAt != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 18, StringSerializer.INSTANCE, obj.createdAt);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.updatedAt != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 19, StringSerializer.INSTANCE, obj.updatedAt);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.withBack != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 20, BooleanSerializer.INSTANCE, obj.withBack);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.timeout != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 21, IntSerializer.INSTANCE, obj.timeout);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.emergencyMode != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 22, BooleanSerializer.INSTANCE, obj.emergencyMode);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.emergency != null) {
            // Written from the emergency field, the value decoded at index 23.
            itemListenerBeginStructure.onItemChanged(serialDesc, 23, EmergencyConfigSerializer.INSTANCE, obj.emergency);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.otpBypass != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 24, BooleanSerializer.INSTANCE, obj.otpBypass);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.socialGoogle != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 25, BooleanSerializer.INSTANCE, obj.socialGoogle);
        }
        if (itemListenerBeginStructure.containsItem(serialDesc) || obj.socialMeta != null) {
            itemListenerBeginStructure.onItemChanged(serialDesc, 26, BooleanSerializer.INSTANCE, obj.socialMeta);
        }
        // Called once, after all 27 element checks, ending the structure begun at the top of this
        // method.
        itemListenerBeginStructure.onItemAdded(serialDesc);
    }

    @Override
    public final TrackItem[] typeParametersSerializers() {
        return EmptyArrays.EMPTY;
    }
}
