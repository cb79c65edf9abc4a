/*
 * Gson mapping of the device registration reply. It holds an error code and a message, plus the
 * subscriber token, device id, subscriber id, usage, region and time zone id.
 */
package tv.mirada.iris.android.androidinterface.comms.register;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the device registration response sent by the api.
 */
public class DeviceRegisterResponseDto {

    @SerializedName("err")
    public int code;

    @SerializedName("mes")
    public String message;

    @SerializedName("subscriberToken")
    public String subscriberToken;

    @SerializedName("did")
    public String deviceId;

    @SerializedName("subscriberId")
    public String subscriberId;

    @SerializedName("usage")
    public String usage;

    @SerializedName("region")
    public String region;

    /**
     * This is read from the JSON key "timezone" and kept as an unparsed string.
     */
    @SerializedName("timezone")
    public String timeZoneId;

    @Override
    public final String toString() {
        // Null strings print as the word null inside the quotes, for example message='null'.
        return "DeviceRegisterResponseDto{" + "code=" + code + ", message='" + message + '\'' + ", " +
                "subscriberToken='" + subscriberToken + '\'' + ", deviceId='" + deviceId + '\'' + ", subscriberId='" + subscriberId + '\'' + ", usage='" + usage + '\'' + ", region='" + region + '\'' + ", timeZoneId='" + timeZoneId + '\'' + '}';
    }
}
