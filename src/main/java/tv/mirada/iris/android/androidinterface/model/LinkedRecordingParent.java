/*
 * Recording entity that stands for a rule grouping several recordings, such as a series or a
 * repeating period, and reaches its children through the app's recording repository. Its period is
 * kept in period2, which getPeriod, setPeriod, isSeries and isActive all use. getLinkedRecordings
 * does not read stored children; each call scans the repository's current list and returns a new
 * list of the entries tied to this parent's recordingId.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.androidinterface.service.Service;

public class LinkedRecordingParent extends RecordingEntity {
	private static final long serialVersionUID = 1L;

	public String channelId;

	public String seriesId;

	public String parentId;

	public RecordingPeriod period2;

	// Private so that property reads (parent.linkedRecordings) go to getLinkedRecordings(), which
	// collects the children from the recording repository.
	private ArrayList<RecordingEntity> linkedRecordings = new ArrayList<>();
	public String title2;
	public String seriesName;
	public Integer seriesNumber;
	public ArrayList<String> genreIds;
	public String fromEpisode;

	/**
	 * Stores the period in period2 and the title in the inherited title field; deviceId is also
	 * inherited.
	 */
	public LinkedRecordingParent(String deviceId, String parentId, RecordingPeriod period, String title) {
		this.deviceId = deviceId;
		this.parentId = parentId;
		this.period2 = period;
		this.title = title;
	}

	/** A series rule: it records the episodes of a series, on any channel or on one. */
	@Override
	public final boolean isSeries() {
		return period2 == RecordingPeriod.SERIES_ALL || period2 == RecordingPeriod.SERIES_CHANNEL;
	}

	public LinkedRecordingParent() {
	}

	/**
	 * The label for this parent is its seriesId, which may be null.
	 */
	@Override
	public final String getLabel() {
		return this.seriesId;
	}

	@Override
	public final DeepLinkData getDeepLinkData() {
		return null;
	}

	@Override
	public final Object clone() {
		try {
			return super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final Boolean isBlocked() {
		return null;
	}

	/**
	 * True only for SERIES_ALL and SERIES_CHANNEL, the same test isSeries makes; a null period
	 * gives false.
	 */
	@Override
	public final boolean isActive() {
		if (period2 != null && period2 != RecordingPeriod.DAILY && period2 != RecordingPeriod.MONDAY_TO_FRIDAY) {
			RecordingPeriod weekend = RecordingPeriod.WEEKEND;
		}
		return period2 != null && (
				period2 == RecordingPeriod.SERIES_ALL ||
						period2 == RecordingPeriod.SERIES_CHANNEL
		);
	}

	/**
	 * Each call builds a fresh list. It takes the static recordingService and casts it to
	 * RecordingRepository, so a service of another type throws ClassCastException; with no service
	 * it falls back to an empty list. A ScheduledRecording matches when its seriesId equals this
	 * recordingId, which must be set or the comparison throws NullPointerException.
	 */
	public final ArrayList<RecordingEntity> getLinkedRecordings() {
		ArrayList<RecordingEntity> list = new ArrayList<>();
		Service s = AndroidIrisInterface.recordingService;
		List<RecordingEntity> entities = s != null ? ((RecordingRepository) s).getAllRecordings().recordings : new ArrayList<>();
		// Locking the repository's list keeps the scan from overlapping with other code that
		// changes the list while holding the same lock.
		synchronized (entities) {
			for (Iterator<RecordingEntity> iterator = entities.iterator(); iterator.hasNext(); ) {
				RecordingEntity entity = iterator.next();
				if (entity instanceof ScheduledRecording) {
					ScheduledRecording sr = (ScheduledRecording) entity;
					if (sr.seriesId != null && sr.seriesId.intValue() == this.recordingId.intValue()) {
						list.add(entity);
					}
				} else if (entity instanceof Recording) {
					Recording r = (Recording) entity;
					if (r.durationMs != null && r.durationMs.intValue() == this.recordingId.intValue()) {
						list.add(entity);
					}
				}
			}
			return list;
		}
	}

	@Override
	public final int hashCode()
	{
		// Combines the superclass hash with this class's fields; genreIds and fromEpisode are left
		// out, as they are in equals.
		return Objects.hash(super.hashCode(), channelId, seriesId, parentId, period2, linkedRecordings, title2, seriesName, seriesNumber);
	}

	@Override
	public final boolean equals(Object o)
	{
		if (this == o) return true;
		// Uses instanceof, so a subclass instance can compare equal when super.equals agrees.
		if (!(o instanceof LinkedRecordingParent)) return false;
		if (!super.equals(o)) return false;
		LinkedRecordingParent that = (LinkedRecordingParent) o;
		return Objects.equals(channelId, that.channelId) && Objects.equals(seriesId, that.seriesId) &&
				Objects.equals(parentId, that.parentId) && period2 == that.period2 && Objects.equals(linkedRecordings,
				that.linkedRecordings) && Objects.equals(title2, that.title2) && Objects.equals(seriesName,
				that.seriesName) && Objects.equals(seriesNumber, that.seriesNumber);
	}

	/**
	 * Both period accessors read and write period2, the same field that isSeries and isActive
	 * test.
	 */
	@Override
	public final RecordingPeriod getPeriod()
	{
		return period2;
	}

	@Override
	public final void setPeriod(RecordingPeriod period)
	{
		this.period2 = period;
	}

	/**
	 * The ordinal is the seriesNumber, which may be null.
	 */
	@Override
	public final Integer getOrdinal()
	{
		return this.seriesNumber;
	}
}
