/*
 * State reported for what a device is playing: channel, content or recording, playback status,
 * identifiers, the running app and power and PIN status.
 */
package tv.mirada.iris.android.androidinterface.comms;

import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus;
import tv.mirada.iris.android.androidinterface.model.Recording;

public class NowPlayingCommandResponse extends GenericResponse {

    public enum RemoteApplications {
        Inspire2,
        Inspire3,
        Netflix,
        INTENT
    }

    public String channelId;
    public String title;
    public PlaybackStatus playbackStatus;
    public Recording recording;
    public Content content;
    public boolean isPlaying;
    public String sessionId;
    public String deviceId;
    public String profileId;
    /** Application the set-top box runs, its service id and whether a trailer plays. */
    public String app;
    public String serviceId;
    public boolean trailer;
    /** Power and PIN state the set-top box reports. */
    public String powerStatus;
    public String pinStatus;
    public boolean isLive;

    @Override
    public final String toString() {
        // Shows only profileId, so logs of this object omit all other fields.
        return "NowPlayingCommandResponse{" +
                "profileId='" + profileId + '\'' +
                '}';
    }
}
