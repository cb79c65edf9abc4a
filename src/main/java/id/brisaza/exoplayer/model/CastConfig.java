/*
 * Immutable description of a cast item: stream URI, name, MIME type, plus an optional DRM scheme
 * and license server.
 */
package id.brisaza.exoplayer.model;

import android.net.Uri;

import java.util.UUID;

public class CastConfig {
    public final String uri;
    public final String name;
    public final String mimeType;
    public final UUID drmSchemeUuid;
    public final Uri licenseServerUri;

    public CastConfig(String uri, String name, String mimeType, UUID drmSchemeUuid, Uri licenseServerUri) {
        this.uri = uri;
        this.name = name;
        this.mimeType = mimeType;
        this.drmSchemeUuid = drmSchemeUuid;
        this.licenseServerUri = licenseServerUri;
    }


    /**
     * Non-DRM form that leaves drmSchemeUuid and licenseServerUri null.
     */
    public CastConfig(String uri, String name, String mimeType) {
        this(uri, name, mimeType, null, null);
    }
}
