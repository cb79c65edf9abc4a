/*
 * Read-only Gson model of a related item: image URL, numeric id, type, title and a list of bundle
 * ids. Each field defaults to empty or 0 when the JSON omits it, and there are no setters.
 */
package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SimilarContent {
    @SerializedName("image_url")
    private String imageUrl = "";
    private int id = 0;
    private String type = "";
    private String title = "";
    @SerializedName("bundle")
    private List<Integer> bundle = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so changes made by callers are visible to every other
     * holder.
     */
    public List<Integer> getBundle() {
        return bundle;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }
}
