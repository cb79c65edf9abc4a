/*
 * Gson mapping of the "vod" object in command params. It reads the keys deliveryToJson writes
 * ("oid", "cid", "tit", "par", "sta", "end") plus three more, and keeps the times as strings.
 */
package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

import com.google.gson.annotations.SerializedName;

import tv.mirada.iris.android.androidinterface.comms.commons.AppDetailsDto;

class RemoteVodProgramme {
    @SerializedName("oid")
    public String oid;

    @SerializedName("cid")
    public String contentId;

    @SerializedName("tit")
    public String title;

    /**
     * A primitive int, so a missing "par" key leaves 0.
     */
    @SerializedName("par")
    public int parental;

    @SerializedName("sta")
    public String starttime;

    @SerializedName("end")
    public String endtime;

    /**
     * A missing "imb" key leaves false.
     */
    @SerializedName("imb")
    public boolean isMirroringBlocked;

    @SerializedName("appReference")
    public String appReference;

    @SerializedName("appDetails")
    public AppDetailsDto appDetails;
}
