/*
 * Gson maps the JSON keys res, icc and iccStatus onto these three fields for parseVersionInfo.
 */
package tv.mirada.iris.android.androidinterface.comms.versioninfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class VersionInfoResponse {
    @SerializedName("res")
    public List<ServiceVersion> serviceVersions;
    @SerializedName("icc")
    Integer refreshDelayInSeconds;
    @SerializedName("iccStatus")
    Map<String, Integer> refreshDelaysByStatus;
}
