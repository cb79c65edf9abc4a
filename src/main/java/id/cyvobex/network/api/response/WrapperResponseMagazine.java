/*
 * Maps the data array to Magazine objects; getMagazines returns null when data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.Magazine;

public class WrapperResponseMagazine extends WrapperResponseStatus {

    @SerializedName("data")
    private Magazine[] magazines;

    public Magazine[] getMagazines() {
        return magazines;
    }

}
