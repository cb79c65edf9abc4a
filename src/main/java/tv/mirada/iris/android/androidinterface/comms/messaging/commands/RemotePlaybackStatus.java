package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

import com.google.gson.annotations.SerializedName;

/**
 * Boxed fields let Gson leave out-of-message values as null instead of zero or false.
 */
public class RemotePlaybackStatus {

    /**
     * The playback position within the content.
     */
    @SerializedName(value = "cntPos")
    public Double cntPos;

    /**
     * Relative playback position within the content.
     */
    @SerializedName(value = "relCntPos")
    public Double relCntPos;

    /**
     * Read from "vol", the same key the builder writes from PlaybackStatus.volume.
     */
    @SerializedName(value = "vol")
    public Double volume;

    /**
     * If playback is muted now (sound muted)
     */
    @SerializedName(value = "mute")
    public Boolean mute;

    /**
     * Playback rate.
     */
    @SerializedName(value = "rat")
    public Double rate;

    /**
     * Both flags are Boolean, so null means absent; the builder writes "startover" only as true.
     */
    @SerializedName(value = "catchup")
    public Boolean catchup;

    @SerializedName(value = "startover")
    public Boolean startover;

    /**
     * Current played audio track.
     */
    @SerializedName(value = "currentAudId")
    public Integer audio;

    /**
     * Current played subtitle track.
     */
    @SerializedName(value = "currentSubId")
    public Integer subtitle;

    /**
     * Filled from the "channelId" key, which the builder writes from mediaId.
     */
    @SerializedName(value = "channelId")
    public String channelId;
}
