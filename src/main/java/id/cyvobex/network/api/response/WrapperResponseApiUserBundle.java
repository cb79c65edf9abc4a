/*
 * Maps the data object to a single ContentBundle. The default is explicitly null, so callers must
 * null-check getBundle.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.ContentBundle;

public class WrapperResponseApiUserBundle extends WrapperResponseStatus {

    @SerializedName("data")
    private ContentBundle bundle = null;

    public ContentBundle getBundle() {
        return bundle;
    }
}
