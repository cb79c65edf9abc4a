/*
 * Groups a DRM license endpoint url, the provider, the format and a list of licenses, all in final
 * fields. Equality and hashing cover all four values, so the class works as a map key as long as
 * the list is not changed.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Container for info about DRM license for a video.
 */
public class VideoLicense {
    public final String url;
    public final String drmProvider;
    public final String format;

    public final List licenses;

    public VideoLicense(String url, String format,
                        String drmProvider, ArrayList licenses) {
        this.url = url;
        // A null list is replaced with an immutable empty list, so equals and hashCode never see
        // null. Since List equality compares elements, a license built with null equals one built
        // with an empty ArrayList. A non-null list is stored as given, so the caller's later
        // changes show through.
        this.licenses = licenses == null ? Collections.emptyList() : licenses;
        this.format = format;
        this.drmProvider = drmProvider;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        VideoLicense that = (VideoLicense) o;
        // The getClass check means an instance never equals an instance of a subclass, even when
        // the four fields match.
        return Objects.equals(this.url, that.url) && Objects.equals(this.format, that.format) && Objects.equals(this.drmProvider, that.drmProvider) && Objects.equals(this.licenses, that.licenses);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(
                this.url,
                this.format,
                this.drmProvider,
                this.licenses
        );
    }

    @Override
    public final String toString() {
        return "VideoLicense{" +
                "url='" + this.url + '\'' +
                ", format='" + this.format + '\'' +
                ", drmProvider='" + this.drmProvider + '\'' +
                ", licenses=" + this.licenses +
                '}';
    }
}
