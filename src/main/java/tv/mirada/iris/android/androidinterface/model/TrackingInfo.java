/*
 * Keys a tracking record on user token and content id, with null turned into an empty string.
 * equals and hashCode read only those two, so the mutable secondary and tertiary values never
 * change set or map membership.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Objects;

public class TrackingInfo {

    public final String userToken;
    public final String contentId;

    public String secondaryValue;
    public String tertiaryValue;

    public TrackingInfo(String userToken, String contentId) {
        // Because of this normalisation, new TrackingInfo(null, "c") equals new TrackingInfo("",
        // "c") and hashes the same.
        this.userToken = userToken == null ? "" : userToken;
        this.contentId = contentId == null ? "" : contentId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrackingInfo)) return false;
        TrackingInfo that = (TrackingInfo) o;
        return Objects.equals(userToken, that.userToken) && Objects.equals(contentId, that.contentId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(userToken, contentId);
    }

    @Override
    public final String toString() {
        return "TrackingInfo{" +
            "userToken=" + userToken +
            ", contentId='" + contentId +
            '}';
    }
}
