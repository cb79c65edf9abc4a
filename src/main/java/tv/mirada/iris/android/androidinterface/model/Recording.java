package tv.mirada.iris.android.androidinterface.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A recording made (or being made) of a service, optionally of one event of it. The mappers
 * (toRecordingEntity, DeviceResponseParser) fill the fields under the names used here.
 */
public class Recording extends RecordingEntity {

    private static final long serialVersionUID = 1L;

    public String serviceId;
    public String eventId;
    public String contentId;
    public String path;
    public Event event;
    /** Id of the parent (series) recording this one belongs to. */
    public Long durationMs;
    public String seriesId;
    public String channelId;
    public ArrayList<String> children;
    public Integer priority;
    public Integer total;
    public Date expiryDate;
    public ArrayList<Playable> tags;
    public String streamUrl;
    public String streamId;
    public String genre;
    public String recId;
    public Date startTime;
    public Boolean isForced;
    public Boolean active;
    public Boolean isMirroringBlocked;
    public Boolean isDeleted;
    public List<Integer> conflictParticipantsIds;
    public Integer statusReason;
    public Integer recordedSeconds;
    public boolean isViewed;
    /** Where playback of the recording was left, in seconds; 0 when it has none. */
    public int bookmarkSeconds;

    public Recording() {
    }

    public Recording(String serviceId, String eventId, String contentId, String path) {
        this.serviceId = serviceId;
        this.eventId = eventId;
        this.contentId = contentId;
        this.path = path;
        // The screens know the content id as genre and the event id as streamUrl or streamId, as
        // the box's recording commands fill them (DeviceResponseParser).
        this.genre = contentId;
        this.streamUrl = eventId;
        this.streamId = eventId;
    }

    /** A recording of one event of the service, rather than of a time slot. */
    public final boolean isEventRecording() {
        return eventId != null && !eventId.isEmpty();
    }

    /** Playable once it has recorded something and has not failed. */
    public final boolean isPlaybackAvailable() {
        return (statusCode == 1 || statusCode == 3) && !(errorCode > 0 && statusCode != 3);
    }

    /** Kept on the network recorder: the device it was made on is the account's NPVR. */
    public final boolean isNpvr() {
        return deviceId != null
                && tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface.deviceService
                        instanceof tv.mirada.iris.android.androidinterface.service.DeviceRepository
                && ((tv.mirada.iris.android.androidinterface.service.DeviceRepository)
                        tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface.deviceService)
                        .findDeviceById(deviceId) instanceof NPVR;
    }

    /** Part of a series recording. */
    @Override
    public final boolean isSeries() {
        return durationMs != null;
    }

    /** Being recorded now: started and not yet over. */
    public final boolean isOngoing() {
        Date startDate = startTime != null ? startTime : start;
        if (startDate == null || duration == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return startDate.getTime() <= now && now < startDate.getTime() + duration * 1000L;
    }

    @Override
    public boolean isActive() {
        if (active != null) {
            return active;
        }
        return isActive != null && isActive;
    }

    @Override
    public DeepLinkData getDeepLinkData() {
        return null;
    }

    @Override
    public Integer getOrdinal() {
        return null;
    }

    @Override
    public String getLabel() {
        return title;
    }

    @Override
    public Boolean isBlocked() {
        return null;
    }
}
