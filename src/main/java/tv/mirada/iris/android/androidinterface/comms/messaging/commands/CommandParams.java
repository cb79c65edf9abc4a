/*
 * Gson mapping for the params object of an incoming command. Each field takes the JSON key named
 * in its @SerializedName, and keys missing from the message leave the field null. Many keys are
 * the same ones DeviceRemoteCommandRequestBuilder.toJson writes, such as "pin", "pinType", "key",
 * "sid", "eid", "cid", "pre", "rid", "vod", "status" and "profileId". All fields are boxed or
 * references, so absence stays distinguishable from false or zero.
 */
package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import tv.mirada.iris.android.androidinterface.model.SessionSettings;

/**
 * Maps into the params JSON property, and represents the wrapper class for command params.
 */
class CommandParams {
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

    /**
     * A JSON object whose values are strings, read into a map keyed by its property names.
     */
    @SerializedName("msg")
    public Map<String, String> msg;

    /**
     * Parsed as a nested RemoteVodProgramme, matching the "vod" object that deliveryToJson writes.
     */
    @SerializedName("vod")
    public RemoteVodProgramme vod;

    @SerializedName("pre")
    public Boolean pre;

    @SerializedName("rid")
    public String rid;

    /**
     * Parsed as a nested RemotePlaybackStatus, which reads only some of the keys
     * playbackStatusToJson writes.
     */
    @SerializedName("status")
    public RemotePlaybackStatus status;

    @SerializedName("sid")
    public String sid;


    @SerializedName("eid")
    public String eid;

    @SerializedName("cid")
    public String cid;

    @SerializedName("zapUp")
    public Boolean zapUp;

    @SerializedName("zapDown")
    public Boolean zapDown;

    @SerializedName("zapBack")
    public Boolean zapBack;

    @SerializedName("pinType")
    public String pinType;

    /**
     * The JSON key "key" is held in remoteKey.
     */
    @SerializedName("key")
    public String remoteKey;

    @SerializedName("powerStatus")
    public String powerStatus;

    @SerializedName("active")
    public Boolean active;

    @SerializedName("refresh")
    public Boolean refresh;

    /**
     * The short keys "pur", "rec" and "subscr" map to purchases, recordings and subscriptions, in
     * the same order as the sync flags toJson writes.
     */
    @SerializedName("pur")
    public Boolean purchases;

    @SerializedName("rec")
    public Boolean recordings;

    @SerializedName("subscr")
    public Boolean subscriptions;

    @SerializedName("app")
    public String app;

    /**
     * Read as a flat string map, so the "movieId" and "appSection" entries that toJson writes
     * arrive as map keys.
     */
    @SerializedName("appParams")
    public Map<String, String> appParams;

    @SerializedName("profileId")
    public String profileId;

    @SerializedName("sessionSettings")
    public SessionSettings sessionSettings;

    /**
     * Prints every field except sessionSettings.
     */
    @Override
    public final String toString() {
        return "CommandParams{" +
                "type='" + type + '\'' +
                ", pin='" + pin + '\'' +
                ", pinId=" + pinId +
                ", block=" + block +
                ", timeout=" + timeout +
                ", msg=" + msg +
                ", vod=" + vod +
                ", pre=" + pre +
                ", rid='" + rid + '\'' +
                ", status=" + status +
                ", sid='" + sid + '\'' +
                ", eid='" + eid + '\'' +
                ", cid='" + cid + '\'' +
                ", zapUp=" + zapUp +
                ", zapDown=" + zapDown +
                ", zapBack=" + zapBack +
                ", pinType='" + pinType + '\'' +
                ", remoteKey='" + remoteKey + '\'' +
                ", powerStatus='" + powerStatus + '\'' +
                ", active=" + active +
                ", refresh=" + refresh +
                ", purchases=" + purchases +
                ", recordings=" + recordings +
                ", subscriptions=" + subscriptions +
                ", app='" + app + '\'' +
                ", appParams=" + appParams +
                ", profileId=" + profileId +
                '}';
    }
}
