/*
 * Carries two lists of integer bundle identifiers from JSON.
 */
package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentBundle {
    /**
     * Both lists stay null when their key is absent, so callers must check for null before
     * iterating.
     */
    @SerializedName("catchup_bundle")
    private List<Integer> catchupBundle = null;
    @SerializedName("content_bundle")
    private List<Integer> contentBundle = null;


    public List<Integer> getCatchupBundle() {
        return catchupBundle;
    }

    public List<Integer> getContentBundle() {
        return contentBundle;
    }
}
