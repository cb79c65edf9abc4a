/*
 * Maps data to a single Series object. Its getter is named getSerie and returns null when data is
 * absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.contentdetail.Series;

public class WrapperResponseSeries extends WrapperResponseStatus {

    @SerializedName("data")
    private Series series;

    public Series getSerie() {
        return series;
    }

}
