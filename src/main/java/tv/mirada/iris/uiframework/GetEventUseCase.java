package tv.mirada.iris.uiframework;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import tv.mirada.iris.android.androidinterface.comms.EventUtil;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.uiframework.domain.InfoEvent;

public class GetEventUseCase
{
    public static InfoEvent createInfoEvent(final Content content, final Event eventByEventId)
    {
        final InfoEvent infoEvent = new InfoEvent();
        // With no event, an empty InfoEvent is returned and content is not used.
        if (eventByEventId == null)
        {
            return infoEvent;
        }

        // link the content the event was looked up for to the event
        eventByEventId.content = content;
        // take the event itself
        infoEvent.event = eventByEventId;
        // look up the channel for this event
        final List<Channel> channels = AndroidIrisInterface.getChannelService().getChannelsById(Collections.singletonList(infoEvent.event.channelId));
        infoEvent.channel = channels.isEmpty() ? null : channels.get(0);
        // check if we have catch up for this channel
        infoEvent.catchUp = infoEvent.channel != null && infoEvent.channel.catchupPlayables != null && !infoEvent.channel.catchupPlayables.isEmpty();
        // the user's subscriptions must cover the channel; without the subscriptions feature every channel counts as subscribed
        infoEvent.isChannelSubscribed = infoEvent.channel != null && (!AndroidIrisInterface.getPlatform().getFeatures().isSubscriptionsEnabled()
                || AndroidIrisInterface.getSubscriptionsService() != null && AndroidIrisInterface.getSubscriptionsService().isSubscribed(infoEvent.channel));

        // now compute the state of this event based on the current time
        final Date current = infoEvent.event.start;
        // handle aboutToStart before isFuture
        infoEvent.state =
                EventUtil.isLive(infoEvent.event.start, infoEvent.event.end) ? InfoEvent.State.LIVE :
                        (EventUtil.isStartingSoon(current) ? InfoEvent.State.ABOUT_TO_START :
                                (EventUtil.isInFuture(current) ? InfoEvent.State.FUTURE : InfoEvent.State.PAST));

        final String programId = eventByEventId.deliveryId;
        final List recordings = ((RecordingRepository) AndroidIrisInterface.recordingService).findRecordingsByIds(programId, null);
        RecordingEntity finishedRecording = null;
        // Only the first recording found is used.
        if (!recordings.isEmpty()) {
            finishedRecording = (RecordingEntity) recordings.get(0);
        }
        // Only an entity of type Recording gets the event attached. It is still stored as the
        // recording either way.
        if (finishedRecording instanceof Recording) {
            ((Recording) finishedRecording).event = eventByEventId;
        }
        infoEvent.recording = finishedRecording;
        // Pending recordings are looked up by content id, and only when no recording was found by
        // program id.
        if (finishedRecording == null) {
            // we can check pending recordings now
            RecordingRepository repo = (RecordingRepository) AndroidIrisInterface.recordingService;
            final List pendingRecordings = repo.getRecordingsByProgramId(content.contentId);
            infoEvent.pendingRecording = !pendingRecordings.isEmpty() ? (Recording) pendingRecordings.get(0) : null;
        }

        return infoEvent;
    }
}
