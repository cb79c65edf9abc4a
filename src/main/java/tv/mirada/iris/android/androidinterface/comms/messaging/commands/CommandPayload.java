/*
 * Gson mapping of a whole incoming command message. It carries routing data (responseTopic,
 * requestId, hwId, deviceToken), the command name in "cmd", raw payload bytes, a wake-up flag and
 * the parsed params.
 */
package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

import com.google.gson.annotations.SerializedName;

/**
 * Command payload contains both meta information about a particular
 * push message and parameters for the command.
 */

public class CommandPayload {
    @SerializedName("responseTopic")
    public String responseTopic;

    @SerializedName("requestId")
    public String requestId;

    @SerializedName("cmd")
    public String cmd;

    @SerializedName("payload")
    public byte[] payload;

    @SerializedName("hwId")
    public String hwId;

    /**
     * wakeUp is a primitive, so a message without the key leaves it false.
     */
    @SerializedName("wakeUp")
    public boolean wakeUp;

    @SerializedName("params")
    public CommandParams params;

    @SerializedName("deviceToken")
    public String deviceToken;

    /**
     * Prints only params, after a leading ", ".
     */
    @Override
    public final String toString() {
        return "CommandPayload{" +
                ", params=" + params +
                '}';
    }
}
