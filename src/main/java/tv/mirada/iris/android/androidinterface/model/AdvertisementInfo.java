/*
 * An immutable value made of three strings. equals and hashCode both use all three fields, and
 * Objects.equals and Objects.hash let any field be null. toString prints every field in quotes.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Objects;

public class AdvertisementInfo {
    public final String assetKey;
    public final String ppid;
    public final String apiKey;

    public AdvertisementInfo(String assetKey, String ppid, String apiKey) {
        this.assetKey = assetKey;
        this.ppid = ppid;
        this.apiKey = apiKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The getClass comparison means a subclass instance never equals a plain
        // AdvertisementInfo.
        if (obj == null || getClass() != obj.getClass())
            return false;
        final AdvertisementInfo that = (AdvertisementInfo) obj;
        return Objects.equals(assetKey, that.assetKey) &&
                Objects.equals(ppid, that.ppid) &&
                Objects.equals(apiKey, that.apiKey);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(assetKey, ppid, apiKey);
    }

    @Override
    public final String toString() {
        return "AdvertisementInfo{" +
                "assetKey='" + assetKey + '\'' +
                ", ppid='" + ppid + '\'' +
                ", apiKey='" + apiKey + '\'' +
                '}';
    }
}
