/*
 * Remote "watch_on_tv" command that names what to watch. Each constructor fills one target (a
 * recording, a channel, a content delivery, a playback status alone, or a content item) and leaves
 * the other targets null, so readers tell the forms apart by which field is set. The delivery form
 * also carries a playback status. The recording, channel and delivery forms set sessionSettings,
 * and every form passes its detail text to the base class.
 */
package tv.mirada.iris.android.androidinterface.model;

public class RemoteCommandWatchOnTv extends RemoteCommand{

    public boolean isContentCommand;
    public PlaybackStatus playbackStatus;
    public Recording recording;
    public ContentDelivery delivery;
    public Channel channel;
    public Content content;
    public SessionSettings sessionSettings;

	public RemoteCommandWatchOnTv(
            String requestId,
            String responseTopic,
            String clientId,
            Boolean needsResponse,
            Recording recording,
			SessionSettings sessionSettings,
            String detail) {
        super(needsResponse,"watch_on_tv", requestId, responseTopic, clientId, detail);
        this.recording = recording;
		this.sessionSettings = sessionSettings;
		// Same as the field default; the recording form carries no playback status.
		this.playbackStatus = null;
    }

    public RemoteCommandWatchOnTv(
            String requestId,
            String responseTopic,
            String clientId,
            Boolean needsResponse,
            Channel channel,
			SessionSettings sessionSettings,
            String detail) {
        super(needsResponse,"watch_on_tv", requestId, responseTopic, clientId, detail);
        this.channel = channel;
		this.sessionSettings = sessionSettings;
    }

    public RemoteCommandWatchOnTv(
            String requestId,
            String responseTopic,
            String clientId,
            Boolean needsResponse,
            ContentDelivery delivery,
			SessionSettings sessionSettings,
            PlaybackStatus playbackStatus,
            String detail) {
        super(needsResponse,"watch_on_tv", requestId, responseTopic, clientId,detail);
        this.delivery = delivery;
        this.sessionSettings = sessionSettings;
        this.playbackStatus = playbackStatus;
    }

    public RemoteCommandWatchOnTv(
            String requestId,
            String responseTopic,
            String clientId,
            Boolean needsResponse,
            PlaybackStatus playbackStatus,
            String detail) {
        super(needsResponse,"watch_on_tv", requestId, responseTopic, clientId,detail);
        this.playbackStatus = playbackStatus;
    }

    public RemoteCommandWatchOnTv(
            String requestId,
            String responseTopic,
            String clientId,
            Boolean needsResponse,
            Content content,
            String detail){
        super(needsResponse, "watch_on_tv", requestId, responseTopic, clientId, detail);
        this.content = content;
        // Only this constructor sets the flag; every other form leaves it false.
        isContentCommand = true;
    }
}
