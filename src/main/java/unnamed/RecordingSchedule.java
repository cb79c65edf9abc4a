/*
 * Models a recording schedule with its title, channel, repeat rule, tags and series id.
 * getRelatedItems scans the timeshift service's shared recording store for ScheduledRecord and
 * Recording items whose scheduleId matches this item's numeric id. getId returns key, not that
 * numeric id.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Recording;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RecordingSchedule extends ContentItem4 {
	private static final long serialVersionUID = 1L;
	
	
	public String title;

	public String key;
	
	public String channelName;
	
	public EnumMapper repeatType;
	
	public ArrayList<String> tags = new ArrayList<>();
	
	public String description;
	
	public String comment;
	
	public Integer seriesId;

	
	public RecordingSchedule() {}
	/**
	 * Sets epgId and profileId, which come from ContentItem4; the other fields stay null and tags
	 * starts empty.
	 */
	public RecordingSchedule(final String epgId, final String channelName, final EnumMapper repeatType, final String profileId){
		this.epgId = epgId;
		this.channelName = channelName;
		this.repeatType = repeatType;
		this.profileId = profileId;
	}
	

	public final ArrayList getRelatedItems() {
		final ArrayList result = new ArrayList<>();
		// With no timeshift service the scan runs over a new empty list, so the result is empty.
		final TimeshiftService service = IrisRuntime.timeshiftService;
		final List<ContentItem4> all;
		if (null!=service)
			all = ((TimeshiftServiceImpl) service).getRecordingStore().items;
		else
			all = new ArrayList<>();
		// Locks the store list while iterating, so code that changes the list must hold the same
		// lock.
		synchronized (all) {
			for (final ContentItem4 item : all) {
				if(item instanceof ScheduledRecord){
					// Items without a scheduleId are skipped, and ids are compared by int value,
					// so this.id must be non-null once a candidate has a scheduleId.
					if(((ScheduledRecord)item).scheduleId != null &&
							((ScheduledRecord)item).scheduleId.intValue() == this.id.intValue()){
						result.add(item);
					}
				}else if(item instanceof Recording){
					if(((Recording)item).scheduleId != null &&
							((Recording)item).scheduleId.intValue() == this.id.intValue()){
						result.add(item);
					}
				}
			}
		}//synchronized
		return result;
	}//getRelatedItems
	
	@Override
	public final EnumMapper getRepeatType() {
		return this.repeatType;
	}
	
	@Override
	public final void setRepeatType(EnumMapper repeatType) {
		this.repeatType = repeatType;
	}
	
	@Override
	public final Object clone() {
		// A CloneNotSupportedException prints its stack trace and yields null.
		Object result = null;
		try {
			result = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}
	
	@Override
	public final ItemDetails getDetails() {
		return null;
	}
	
	@Override
	public final Integer getSeriesId() {
		return this.seriesId;
	}
	
	@Override
	public final boolean isSeriesRecording() {
		if (null!=this.repeatType) 
			if (this.repeatType==EnumMapper.DAILY || this.repeatType==EnumMapper.MONDAY_TO_FRIDAY || this.repeatType==EnumMapper.WEEKEND);
		// True only for SERIES_ALL and SERIES_CHANNEL; DAILY, MONDAY_TO_FRIDAY, WEEKEND and a null
		// type give false.
		return (this.repeatType!=null && (this.repeatType==EnumMapper.SERIES_ALL || this.repeatType==EnumMapper.SERIES_CHANNEL));
	}
	
	@Override
	public final String getId() {
		return this.key;
	}
	
	@Override
	public final Boolean getFlag() {
		return null; 
	}
	
	@Override
	public final boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof RecordingSchedule))
			return false;
		// Superclass fields must match too; repeatType is compared by reference.
		if (!super.equals(o))
			return false;
		final RecordingSchedule other = (RecordingSchedule) o;
		return Objects.equals(this.title, other.title) && Objects.equals(this.key, other.key)
				&& Objects.equals(this.channelName, other.channelName) && this.repeatType == other.repeatType
				&& Objects.equals(this.tags, other.tags) && Objects.equals(this.description, other.description)
				&& Objects.equals(this.comment, other.comment) && Objects.equals(this.seriesId, other.seriesId);
	}
	
	@Override
	public final int hashCode() {
		// Mixes the superclass hash with the same fields that equals compares.
		return Objects.hash(super.hashCode(), title, key, channelName, repeatType, tags, description, comment, seriesId);
	}
}//RecordingSchedule
