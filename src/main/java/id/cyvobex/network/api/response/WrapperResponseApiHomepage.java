/*
 * Stands alone instead of extending WrapperResponseStatus and exposes a public status and a data
 * array of Homepage entries; both are null when absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.homepage.Homepage;

public class WrapperResponseApiHomepage {

    @SerializedName("status")
    public Status status;

    @SerializedName("data")
    public Homepage[] homepages;

    public Homepage[] getHomepages() {
        return homepages;
    }

}
