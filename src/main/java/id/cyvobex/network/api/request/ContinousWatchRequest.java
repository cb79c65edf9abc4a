/*
 * Request body that reports a watch position for a content core item and a user. Gson writes the
 * three fields under the keys contentCore_id, last_duration and uid, and the setters let a caller
 * change an instance before sending it again.
 */
package id.cyvobex.network.api.request;

import com.google.gson.annotations.SerializedName;

public class ContinousWatchRequest {

    @SerializedName("contentCore_id")
    private String contentCoreId;
    @SerializedName("last_duration")
    private int lastDuration;
    @SerializedName("uid")
    private String uid;

    public ContinousWatchRequest(String contentCoreId, int lastDuration, String uid) {
        this.contentCoreId = contentCoreId;
        this.lastDuration = lastDuration;
        this.uid = uid;
    }

    public String getContentCoreId() {
        return contentCoreId;
    }

    public void setContentCoreId(String contentCoreId) {
        this.contentCoreId = contentCoreId;
    }

    public int getLastDuration() {
        return lastDuration;
    }

    public void setLastDuration(int lastDuration) {
        this.lastDuration = lastDuration;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
