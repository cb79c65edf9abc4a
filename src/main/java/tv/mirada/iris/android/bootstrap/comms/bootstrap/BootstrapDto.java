/*
 * Holds the bootstrap reply as Gson maps it from JSON, each field tied to a JSON key by its
 * SerializedName. Fields without a public modifier are reachable only inside this package.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap;

import com.google.gson.annotations.SerializedName;

public class BootstrapDto {

    /**
     * A key missing from the JSON leaves the Java default: 0, false or null.
     */
    @SerializedName("err")
    public int code;

    @SerializedName("mes")
    public String message;

    @SerializedName("vie")
    public String view;

    @SerializedName("ver")
    public int version;

    @SerializedName("env")
    public String environment;

    @SerializedName("version")
    public String bootstrapVersion;

    @SerializedName("url")
    public String baseUrl;

    @SerializedName("imageUrl")
    public String baseImageUrl;

    @SerializedName("mqttUrl")
    String mqttUrl;

    @SerializedName("assistantCloudToCloud")
    Object assistantCloudToCloud;

    @SerializedName("epgPrefetchDisabled")
    boolean epgPrefetchDisabled;

    @SerializedName("dvbInstallationParams")
    DvbInstallationParams dvbInstallationParams;

    @SerializedName("housecheck")
    OttInstalationParams houseCheckParams;
}
