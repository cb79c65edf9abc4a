/*
 * Maps data as a single Channel object rather than an array; getChannel returns null when data is
 * absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.Channel;

public class WrapperResponseChannelById extends WrapperResponseStatus {

    @SerializedName("data")
    private Channel channels;

    public Channel getChannel() {
        return channels;
    }

}
