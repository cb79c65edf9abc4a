/*
 * Sign-up body filled through setters. Gson writes deviceId and handphone under device_id and
 * handphone, and the other three fields under their own names.
 */
package id.cyvobex.network.api.request;

import com.google.gson.annotations.SerializedName;

public class SignUpRequest {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("handphone")
    private String handphone;
    private String platform;
    private String username;
    private String password;

    /**
     * Every field starts as an empty string, so a field whose setter is never called still sends
     * its key, where a null would be left out by default Gson.
     */
    public SignUpRequest() {
        this.platform = "";
        this.deviceId = "";
        this.username = "";
        this.password = "";
        this.handphone = "";
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setHandphone(String handphone) {
        this.handphone = handphone;
    }

    /**
     * Prints all five fields with their current values.
     */
    @Override
    public String toString() {
        return "SignUpRequest{" +
                "deviceId='" + deviceId + '\'' +
                ", handphone='" + handphone + '\'' +
                ", platform='" + platform + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
