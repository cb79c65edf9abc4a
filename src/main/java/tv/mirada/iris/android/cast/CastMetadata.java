/*
 * Mutable holder for one cast item: display fields for the sender UI, plus the identifiers,
 * languages and settings that CastCustomDataDtoBuilder.fillWith copies into the receiver payload.
 */
package tv.mirada.iris.android.cast;

import java.util.Map;

public class CastMetadata {
    public String contentId;
    public String image;
    public String title;
    public String subtitle;
    public int position;

    String serviceId;
    public String deliveryId;
    public String seriesId;
    String recordingId;
    long concurrencyDelay;
    String bookmarkId;
    String adsProfile;

    String endpointUrl;

    public String provisioningData;
    public String audioLanguage;
    public String contentType;
    String subtitleLanguage;
    public Map<String, Object> metrix;
    private Map<String, String> brireRiaAuth;
}
