/*
 * A value pair of user token and content ID. Equality, hash and text form use only these two final
 * fields; the pending fields are mutable and all three methods ignore them.
 */
package unnamed;

import java.util.Objects;

public final class TrackingInfo {
  public String pendingUserToken;
  public final String userToken;
  public String pendingContentId;
  public final String contentId;

  public TrackingInfo(String userToken, String contentId) {
    // Null arguments become empty strings, so TrackingInfo(null, x) equals TrackingInfo("", x) and
    // neither final field is ever null.
    this.userToken = userToken != null ? userToken : "";
    this.contentId = contentId != null ? contentId : "";
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof TrackingInfo)) {
      return false;
    }
    TrackingInfo trackingInfo = (TrackingInfo) obj;
    return Objects.equals(userToken, trackingInfo.userToken) && Objects.equals(contentId, trackingInfo.contentId);
  }

  public final int hashCode() {
    return Objects.hash(userToken, contentId);
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TrackingInfo{userToken=");
    sb.append(userToken);
    sb.append(", contentId='");
    sb.append(contentId);
    sb.append('}');
    return sb.toString();
  }
}
