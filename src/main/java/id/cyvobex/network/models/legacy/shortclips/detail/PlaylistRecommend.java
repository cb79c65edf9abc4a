/*
 * Gson fills a playlist's id, title, image, two show flags, seasons and bundle ids. Only the
 * seasons can be replaced afterwards.
 */
package id.cyvobex.network.models.legacy.shortclips.detail;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.ShowStatus;

/**
 * A recommended clips playlist. The show flags arrive as ShowStatus text and are read as
 * booleans.
 */
public class PlaylistRecommend {

	@SerializedName("id")
	private String contentID;

	@SerializedName("title")
	private String title;

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("show_likes_count")
	private String showLikesCount;

	@SerializedName("show_views_count")
	private String showViewsCount;

	/**
	 * Has no initializer: null when the key is absent, unlike bundle, which starts as an empty
	 * list.
	 */
	@SerializedName("seasons")
	private java.util.List<Seasons> seasons;

	@SerializedName("bundle")
	private java.util.List<Integer> bundle = new java.util.ArrayList<>();

	public String getContentID() {
		return contentID;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Returns true only for the exact text "yes"; "no", "Yes" or a missing value all give false.
	 * Calling equals on the constant keeps a null field from throwing.
	 */
	public boolean getShowLikesCount() {
		return ShowStatus.YES.toString().equals(showLikesCount);
	}

	public boolean getShowViewsCount() {
		return ShowStatus.YES.toString().equals(showViewsCount);
	}

	public java.util.List<Seasons> getSeasons() {
		return seasons;
	}

	public void setSeasons(java.util.List<Seasons> seasons) {
		this.seasons = seasons;
	}

	public java.util.List<Integer> getBundle() {
		return bundle;
	}
}
