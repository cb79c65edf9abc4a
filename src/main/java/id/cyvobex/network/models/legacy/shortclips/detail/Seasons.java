/*
 * Gson fills a season's id, title and episode list; only the episode list can be replaced
 * afterwards.
 */
package id.cyvobex.network.models.legacy.shortclips.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A season of a clip programme and its episodes.
 */
public class Seasons {

	@SerializedName("id")
	private String id;

	@SerializedName("title")
	private String title;

	/**
	 * Null when the key is absent, since no field here has an initializer.
	 */
	@SerializedName("episodes")
	private List<Episode> episodes;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public List<Episode> getEpisodes() {
		return episodes;
	}

	public void setEpisodes(List<Episode> episodes) {
		this.episodes = episodes;
	}
}
