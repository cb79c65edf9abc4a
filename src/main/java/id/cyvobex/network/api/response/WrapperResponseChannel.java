/*
 * Maps the data array to Channel objects for a list of channels; getChannels returns null when
 * data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.Channel;

public class WrapperResponseChannel extends WrapperResponseStatus {

    @SerializedName("data")
    private Channel[] channels;

    public Channel[] getChannels() {
        return channels;
    }

}
