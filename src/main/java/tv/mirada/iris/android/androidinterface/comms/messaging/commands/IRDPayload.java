package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Command payload contains both meta information about a particular
 * push message sent from IRD server and parameters for the command.
 */

public class IRDPayload {
    /**
     * This is a long here but a String in CommandPayload, so the same JSON cannot feed both when
     * it holds a non-numeric id.
     */
    @SerializedName("requestId")
    public long requestId;

    @SerializedName("hwId")
    public String hwId;

    @SerializedName("deviceToken")
    public String deviceToken;

    @SerializedName("cmd")
    public String cmd;

    @SerializedName("payload")
    public byte[] payload;

    @SerializedName("params")
    public IRDParams params;

    /**
     * Prints hwId and deviceToken in full, along with the raw payload bytes as a number list.
     */
    @Override
    public final String toString() {
        return "IRDPayload{" +
                "requestId=" + requestId +
                ", hwId='" + hwId + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", cmd='" + cmd + '\'' +
                ", payload=" + Arrays.toString(payload) +
                ", params=" + params +
                '}';
    }
}
