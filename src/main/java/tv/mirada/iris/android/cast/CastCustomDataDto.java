/*
 * Payload serialised with Gson and sent to the cast receiver. Each @SerializedName key equals its
 * field name, so renaming a field leaves the JSON unchanged. CastCustomDataDtoBuilder fills the
 * package-private fields directly: it takes the user, locale and credential data itself and copies
 * the item fields from CastMetadata.
 */
package tv.mirada.iris.android.cast;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class CastCustomDataDto {

    @SerializedName("brireRiaAppName")
    String brireRiaAppName;

    @SerializedName("brireRiaAuth")
    Map<String, String> brireRiaAuth;

    @SerializedName("seriesId")
    public String seriesId;

    @SerializedName("contentId")
    public String contentId;

    @SerializedName("deliveryId")
    public String deliveryId;

    @SerializedName("serviceId")
    String serviceId;

    @SerializedName("recordingId")
    String recordingId;

    @SerializedName("subtitleLanguage")
    String subtitleLanguage;

    @SerializedName("audioLanguage")
    public String audioLanguage;

    @SerializedName("contentType")
    public String contentType;

    @SerializedName("provisioningData")
    public String provisioningData;

    @SerializedName("bookmarkId")
    String bookmarkId;

    @SerializedName("region")
    public String region;

    @SerializedName("language")
    public String language;

    @SerializedName("sessionToken")
    String sessionToken;

    @SerializedName("username")
    String username;

    /**
     * This is a primitive, so it serialises as 0 when no metadata has set it.
     */
    @SerializedName("concurrencyDelay")
    long concurrencyDelay;

    @SerializedName("debugStreaming")
    public boolean debugStreaming;

    @SerializedName("endpointUrl")
    String endpointUrl;

    /**
     * Set only when the builder receives an error event; otherwise it stays null and, with Gson
     * defaults, is left out of the JSON.
     */
    @SerializedName("metrix")
    public Map<String, Object> metrix;

    @SerializedName("headers")
    Map<String, String> headers;

    @SerializedName("adsProfile")
    String adsProfile;
}
