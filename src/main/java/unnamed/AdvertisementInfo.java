/*
 * Immutable value object bundling three strings, assetKey, ppid and apiKey, with equality, hashing
 * and text form all built from the same three fields.
 */
package unnamed;

import java.util.Objects;

public final class AdvertisementInfo {
    public final String assetKey;

    public final String ppid;

    public final String apiKey;

    public AdvertisementInfo(String assetKey, String ppid, String apiKey) {
        this.assetKey = assetKey;
        this.ppid = ppid;
        this.apiKey = apiKey;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (getClass() != other.getClass()) {
            // Reached when the runtime classes differ: equality needs the exact same class, not
            // merely a compatible type.
            return false;
        } else {
            AdvertisementInfo that = (AdvertisementInfo) other;
            // Objects.equals lets any field be null, and two nulls count as equal, which matches
            // the null-tolerant Objects.hash below.
            if (!Objects.equals(this.assetKey, that.assetKey) || !Objects.equals(this.ppid, that.ppid) || !Objects.equals(this.apiKey, that.apiKey)) {
                return false;
            }
            return true;
        }
    }

    public final int hashCode() {
        return Objects.hash(new Object[]{this.assetKey, this.ppid, this.apiKey});
    }

    public final String toString() {
        return StringBuilderUtils.finish(new StringBuilder("AdvertisementInfo{assetKey='").append(this.assetKey).append("', ppid='").append(this.ppid).append("', apiKey='"), this.apiKey, "'}");
    }
}
