/*
 * Maps the data array to PromotedApp objects; getPromotedApps returns null when data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.PromotedApp;

public class WrapperResponsePromotedApp extends WrapperResponseStatus {

    @SerializedName("data")
    private PromotedApp[] promotedApps;

    public PromotedApp[] getPromotedApps() {
        return promotedApps;
    }
}
