/*
 * Gson form of the common response header, mapped from short JSON keys. The field error keeps -1
 * when the JSON has no "err".
 */
package tv.mirada.iris.android.androidinterface.comms;

import com.google.gson.annotations.SerializedName;

public class GenericResponseDto {

    @SerializedName("ver")
    public long version;

    @SerializedName("err")
    public short error = -1;

    @SerializedName("mes")
    public String message;

    @SerializedName("exterr")
    public String extendedError;

    @SerializedName("vie")
    public String view;
}
