/*
 * Base for most responses here: it holds the top-level code, message, success and meta plus a
 * nested Status. Subclasses extend it with a typed data field. meta and status default to new
 * instances when their keys are missing.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

public class WrapperResponseStatus {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    /**
     * Declared as Boolean rather than boolean, so getSuccess returns null when the key is missing.
     */
    @SerializedName("success")
    private Boolean success;

    @SerializedName("meta")
    private Meta meta = new Meta();

    @SerializedName("status")
    private Status status = new Status();

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public Meta getMeta() {return meta;}

    public Status getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

}
