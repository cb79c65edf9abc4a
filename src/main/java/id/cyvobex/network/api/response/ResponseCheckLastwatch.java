package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Where the user stopped watching a content, in seconds.
 */
public class ResponseCheckLastwatch {

    @SerializedName("last_duration")
    private Integer lastDuration;

    public Integer getLastDuration() {
        return lastDuration;
    }
}
