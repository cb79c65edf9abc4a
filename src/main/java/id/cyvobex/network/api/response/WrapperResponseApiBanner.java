/*
 * Maps the JSON data array to Banner objects; getBanners returns null when data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.Banner;

public class WrapperResponseApiBanner extends WrapperResponseStatus {

    @SerializedName("data")
    private Banner[] banners;

    public Banner[] getBanners() {
        return banners;
    }

}
