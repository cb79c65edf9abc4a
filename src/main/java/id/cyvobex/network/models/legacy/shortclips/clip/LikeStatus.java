/*
 * Read-only Gson model of a like response: counter and like have getters but no setters.
 */
package id.cyvobex.network.models.legacy.shortclips.clip;

import com.google.gson.annotations.SerializedName;

public class LikeStatus {

	@SerializedName("counter")
	private int counter;

	@SerializedName("like")
	private boolean like;

	public int getCounter() {
		return counter;
	}

	public boolean isLike() {
		return like;
	}
}
