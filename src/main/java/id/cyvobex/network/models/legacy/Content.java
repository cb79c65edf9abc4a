/*
 * Models a content reference as type text, id and tags, and answers which kind it is by exact,
 * case-sensitive matching of the type text.
 */
package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    /**
     * Numeric type codes; the is* checks below compare only against the text forms such as
     * "Movies".
     */
    public static final String TYPE_MOVIE = "0";
    public static final String TYPE_SERIES = "1";
    public static final String TYPE_MOVIE2 = "Movies";
    public static final String TYPE_SERIES2 = "Series";
    public static final String TYPE_CHANNEL = "2";
    public static final String TYPE_CHANNEL2 = "Channel";
    public static final String TYPE_CATCHUP = "Catchup";

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("tags")
    private java.util.List<String> tags = new java.util.ArrayList<>();

    /**
     * Starts type and id as empty strings rather than null, so the is* checks have a string to
     * compare when the key is absent.
     */
    public Content() {
        this.type = "";
        this.id = "";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The content's tags, shown joined under a banner's title.
     */
    public java.util.List<String> getTags() {
        return tags;
    }

    /**
     * Exact match on "Movies": a type of "0" or "movies" gives false.
     */
    public boolean isMovie() {
        return this.type.equals(TYPE_MOVIE2);
    }

    public boolean isSeries() {
        return this.type.equals(TYPE_SERIES2);
    }

    public boolean isChannel() {
        return this.type.equals(TYPE_CHANNEL2);
    }

    public boolean isCatchup() {
        return this.type.equals(TYPE_CATCHUP);
    }
}
