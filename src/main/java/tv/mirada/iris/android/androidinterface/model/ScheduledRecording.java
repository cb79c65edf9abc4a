/*
 * Recording scheduled on a service, adding start and end padding and an optional series id;
 * subclasses supply the key that also serves as its label.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Objects;

public abstract class ScheduledRecording extends RecordingEntity {

    private static final long serialVersionUID = 1L;

    public Integer startPadding;
    public Integer endPadding;
    /** Id of the service (channel) the recording is made on. */
    public String serviceId;
	public Long seriesId = null;

	/**
	 * Final, so no scheduled recording offers deep link data.
	 */
	@Override
	public final DeepLinkData getDeepLinkData() {
		return null;
	}

	@Override
	public final String getLabel() {
		return this.getRecordingKey();
	}

	public abstract String getRecordingKey();

	@Override
	public final boolean isScheduleBlocked() {
		// Only recordings with a series id can be schedule-blocked; for the others this is false,
		// so isCompleted reduces to statusCode 3.
		return seriesId != null && super.isScheduleBlocked();
	}

    @Override
    public final String toString() {
        return "[Scheduled recording: " + recordingId + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScheduledRecording)) return false;
        // Recording ids must match first; after that the paddings and series id are compared, and
        // serviceId is not.
        if(!super.equals(o)) {
            return false;
        }
        ScheduledRecording that = (ScheduledRecording) o;
        return Objects.equals(startPadding, that.startPadding) &&
               Objects.equals(endPadding, that.endPadding) &&
				Objects.equals(seriesId, that.seriesId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), startPadding, endPadding, seriesId);
    }

}
