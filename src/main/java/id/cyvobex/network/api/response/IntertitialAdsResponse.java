package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The interstitial ad to show: its ad unit id.
 */
public class IntertitialAdsResponse {

    @SerializedName("adunit")
    private String adunit = "";

    public String getAdunit() {
        return adunit;
    }
}
