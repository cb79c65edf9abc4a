/*
 * Gson fills these fields from the JSON keys "name" and "value".
 */
package tv.mirada.iris.android.androidinterface.comms.versioninfo;

import com.google.gson.annotations.SerializedName;

public class ServiceVersion {
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public Long value;
}
