/*
 * Gson-mapped channel list whose fields are filled from short JSON keys; for example, the "sid"
 * array becomes channelIds and "cli" becomes id.
 */
package tv.mirada.iris.android.androidinterface.comms;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChannelListDto {

    @SerializedName("name")
    public String name;

    @SerializedName("lastModified")
    public String lastModified;

    @SerializedName("typ")
    public String type;

    @SerializedName("cli")
    public String id;

    @SerializedName("userId")
    public String userId;

    @SerializedName("label")
    public String label;

    @SerializedName("sid")
    public ArrayList<String> channelIds;
}
