/*
 * Holds one episode as Gson reads it from JSON and lets it travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the same eight fields in the same
 * order, so changing one requires the same change in the other. viewsCount has a getter but no
 * setter, so it is set only by Gson or by a parcel.
 */
package id.cyvobex.network.models.legacy.shortclips.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Episode implements Parcelable {

	@SerializedName("badge")
	private String badge;

	@SerializedName("image_url")
	private String imageUrl;

	/**
	 * An int here, while DetailClip keeps duration_minute as a string.
	 */
	@SerializedName("duration_minute")
	private int durationMinute;

	@SerializedName("id")
	private String id;

	@SerializedName("synopsis")
	private String synopsis;

	@SerializedName("tag")
	private String tag;

	@SerializedName("title")
	private String title;

	@SerializedName("views_count")
	private int viewsCount;
	public int getViewsCount() {
		return viewsCount;
	}

	public Episode() {
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public String getBadge() {
		return badge;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setDurationMinute(int durationMinute) {
		this.durationMinute = durationMinute;
	}

	public int getDurationMinute() {
		return durationMinute;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	public String getSynopsis() {
		return synopsis;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Debug string of the JSON-keyed fields; viewsCount is not included.
	 */
	@Override
	public String toString() {
		return
				"Episode{" +
						"badge = '" + badge + '\'' +
						",image_url = '" + imageUrl + '\'' +
						",duration_minute = '" + durationMinute + '\'' +
						",id = '" + id + '\'' +
						",synopsis = '" + synopsis + '\'' +
						",tag = '" + tag + '\'' +
						",title = '" + title + '\'' +
						"}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order: badge, imageUrl, durationMinute, id, synopsis, tag, title, viewsCount; strings may be
	 * null, ints are written as they are.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.badge);
		dest.writeString(this.imageUrl);
		dest.writeInt(this.durationMinute);
		dest.writeString(this.id);
		dest.writeString(this.synopsis);
		dest.writeString(this.tag);
		dest.writeString(this.title);
		dest.writeInt(this.viewsCount);
	}

	/**
	 * Reads back in the order writeToParcel wrote; a mismatch shifts every following value.
	 */
	protected Episode(Parcel in) {
		this.badge = in.readString();
		this.imageUrl = in.readString();
		this.durationMinute = in.readInt();
		this.id = in.readString();
		this.synopsis = in.readString();
		this.tag = in.readString();
		this.title = in.readString();
		this.viewsCount = in.readInt();
	}

	/**
	 * Creator that Parcel uses to rebuild Episodes and arrays of them; Android looks it up by the
	 * exact name CREATOR.
	 */
	public static final Parcelable.Creator<Episode> CREATOR = new Parcelable.Creator<Episode>() {
		@Override
		public Episode createFromParcel(Parcel source) {
			return new Episode(source);
		}

		@Override
		public Episode[] newArray(int size) {
			return new Episode[size];
		}
	};
}
