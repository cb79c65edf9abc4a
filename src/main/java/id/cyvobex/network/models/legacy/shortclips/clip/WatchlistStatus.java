/*
 * Read-only Gson model whose isRegistered flag arrives as an int, not a boolean.
 */
package id.cyvobex.network.models.legacy.shortclips.clip;

import com.google.gson.annotations.SerializedName;

public class WatchlistStatus {

    @SerializedName("isRegistered")
    private int isRegistered;

    public int getIsRegistered() {
        return isRegistered;
    }
}
