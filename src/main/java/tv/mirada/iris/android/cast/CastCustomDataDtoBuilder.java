/*
 * Builds the custom data attached to a cast request. create runs a fixed chain of private fill
 * steps that take request headers, the signed-in user's region, token and username, the ISO-3
 * language, the debug flag, the app name and metrix credentials from global state. Callers then
 * add item fields with fillWith, and optionally error metrix, before calling build.
 */
package tv.mirada.iris.android.cast;

import java.util.HashMap;
import java.util.Locale;

import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AppSupport;
import unnamed.MetrixKeys;
import unnamed.ValueRoleHolder;
import unnamed.UserProfile;
import unnamed.StringUtils2;
import unnamed.ServiceClient;
import unnamed.RegionResolver;
import unnamed.MetrixCredentials;
import unnamed.IrisRuntime;
import unnamed.RequestBuilder2;
import unnamed.AppContext;
import unnamed.ErrorEvent;

public class CastCustomDataDtoBuilder {

    private final CastCustomDataDto dto = new CastCustomDataDto();

    private CastCustomDataDtoBuilder() {
    }

    public static CastCustomDataDtoBuilder create() {
        // fillAppName must run before fillBrireRiaAuth, which reads the app name and throws if it
        // is still null.
        return new CastCustomDataDtoBuilder()
                .fillCommonHeaders()
                .fillUserData()
                .fillLanguage()
                .setDebugStreaming()
                .fillAppName()
                .fillUsername()
                .fillBrireRiaAuth();
    }

    private CastCustomDataDtoBuilder fillAppName() {
        dto.brireRiaAppName = AppContext.getAppName();
        return this;
    }

    private CastCustomDataDtoBuilder fillCommonHeaders() {
        dto.headers = IrisRuntime.buildHeaders();
        return this;
    }

    private CastCustomDataDtoBuilder fillLanguage() {
        // Produces a three-letter ISO 639-2 code in upper case; for example, an English default
        // locale gives ENG.
        dto.language = Locale.getDefault().getISO3Language().toUpperCase();
        return this;
    }

    private CastCustomDataDtoBuilder fillBrireRiaAuth() {
        String appName = dto.brireRiaAppName;
        Intrinsics.checkNotNull(appName, "brireRiaAppName");
        MetrixCredentials credentials = AppSupport.getMetrixCredentials(null);
        RegionResolver regionResolver = new RegionResolver(credentials);

        HashMap<String, String> metrixAuth = new HashMap<>(5);
        metrixAuth.put("appName", appName);
        // The access and secret keys are stored encrypted in the credentials. Each is decrypted
        // through the shared service client and trimmed before it goes into the map.
        String accessKey = credentials.getValue(MetrixKeys.METRIX_ACCESS_KEY);
        ServiceClient serviceClient = ValueRoleHolder.serviceClient;
        metrixAuth.put("accessKeyId", StringUtils2.trim(serviceClient.decrypt(accessKey)).toString());
        String secretKey = credentials.getValue(MetrixKeys.METRIX_SECRET_KEY);
        metrixAuth.put("secretAccessKey", StringUtils2.trim(serviceClient.decrypt(secretKey)).toString());
        // The region comes from a resolver built on the same credentials.
        metrixAuth.put("region", regionResolver.getRegion());
        metrixAuth.put("streamName", credentials.getValue(MetrixKeys.METRIX_STREAM_NAME));
        dto.brireRiaAuth = metrixAuth;
        return this;
    }

    private CastCustomDataDtoBuilder fillUserData() {
        UserProfile currentUser = getUser();
        // With no signed-in user, region and sessionToken stay null.
        if (currentUser == null) {
            return this;
        }
        dto.region = currentUser.region;
        dto.sessionToken = currentUser.sessionToken;
        return this;
    }

    private CastCustomDataDtoBuilder fillUsername() {
        // Reads the same current user that getUser returns.
        UserProfile currentUser = IrisRuntime.userService.currentUser;
        if (currentUser != null) {
            dto.username = currentUser.username;
        }
        return this;
    }

    private CastCustomDataDtoBuilder setDebugStreaming() {
        // The flag is copied from the global cast helper when the builder is created, so later
        // changes to it are not reflected.
        dto.debugStreaming = ApplicationActivity.castHelper.debugStreaming;
        return this;
    }

    /**
     * Returns the live instance, not a copy, so later builder calls still change it.
     */
    public CastCustomDataDto build() {
        return dto;
    }

    /**
     * Copies only the item fields; title, image, position and the metadata's own metrix map are
     * not carried over.
     */
    public CastCustomDataDtoBuilder fillWith(CastMetadata metadata) {
        dto.contentId = metadata.contentId;
        dto.serviceId = metadata.serviceId;
        dto.recordingId = metadata.recordingId;
        dto.concurrencyDelay = metadata.concurrencyDelay;
        dto.deliveryId = metadata.deliveryId;
        dto.contentType = metadata.contentType;
        dto.provisioningData = metadata.provisioningData;
        dto.audioLanguage = metadata.audioLanguage;
        dto.subtitleLanguage = metadata.subtitleLanguage;
        dto.bookmarkId = metadata.bookmarkId;
        dto.endpointUrl = metadata.endpointUrl;
        dto.seriesId = metadata.seriesId;
        dto.adsProfile = metadata.adsProfile;
        return this;
    }

    public UserProfile getUser() {
        return IrisRuntime.userService.currentUser;
    }

    /**
     * A null event leaves metrix unset.
     */
    public CastCustomDataDtoBuilder setMetrixData(ErrorEvent errorEvent) {
        if (errorEvent != null) {
            dto.metrix = RequestBuilder2.buildMetrix(errorEvent, null);
        }
        return this;
    }
}
