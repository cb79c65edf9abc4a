/*
 * A mutable builder: callers set its public fields directly, and build copies them into a
 * MediaLoadRequestData.
 */
package unnamed;

import com.google.android.gms.cast.MediaInfo;

import org.json.JSONObject;

// Class: unnamed.MediaLoadRequestBuilder
// Kind: Builder for MediaLoadRequestData.
public final class MediaLoadRequestBuilder {
    public MediaInfo mediaInfo;
    public Boolean autoplay = Boolean.TRUE;
    public long[] activeTrackIds;
    public double playbackRate = 1.0d;
    /**
     * By default autoplay is on, the playback rate is 1.0 and the position is -1 unless the caller
     * overrides them.
     */
    public long playPosition = -1L;
    public JSONObject customData;
    public String requestId;
    public MediaQueueData queueData;
    public String sessionCredentials;

    public final MediaLoadRequestData build() {
        // The last three constructor arguments are always null, null and 0L; nothing in this
        // builder sets them.
        return new MediaLoadRequestData(mediaInfo, queueData, autoplay, playPosition, playbackRate, activeTrackIds,
                customData, requestId, sessionCredentials, null, null, 0L);
    }
}
