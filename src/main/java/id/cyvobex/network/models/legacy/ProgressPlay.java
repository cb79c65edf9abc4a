/*
 * Adds the last playback duration, from JSON key last_duration, to the inherited response status
 * fields; 0 when absent.
 */
package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.api.response.WrapperResponseStatus;

public class ProgressPlay extends WrapperResponseStatus {

    @SerializedName("last_duration")
    private int lastDuration;

    public int getLastDuration() {
        return lastDuration;
    }
}
