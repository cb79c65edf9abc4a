/*
 * Holds what is shown for one broadcast event: its channel and event, catch-up and
 * channel-subscribed flags, any recording and pending recording, and a timing state.
 */
package tv.mirada.iris.uiframework.domain;

import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;

public class InfoEvent {
    public Channel channel;
    public Event event;
    public boolean catchUp;
    public boolean isChannelSubscribed;
    public RecordingEntity recording;
    public RecordingEntity pendingRecording;

    /**
     * Stays UNDEFINED until a caller assigns one of the other timing states.
     */
    public State state = State.UNDEFINED;

    public enum State {
        LIVE, ABOUT_TO_START, FUTURE, PAST, UNDEFINED
    }
}
