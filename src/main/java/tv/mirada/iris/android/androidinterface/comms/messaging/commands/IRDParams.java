package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Maps into the params JSON property, and represents the wrapper class for IRD command params.
 */
class IRDParams {
    /**
     * Same keys as the first six fields of CommandParams, but with no toString override, so it
     * prints the default object identity.
     */
    @SerializedName("type")
    public String type;

    @SerializedName("pin")
    public String pin;

    @SerializedName("pinId")
    public Integer pinId;

    @SerializedName("block")
    public Boolean block;

    @SerializedName("timeout")
    public Integer timeout;

    @SerializedName("msg")
    public Map<String, String> msg;
}
