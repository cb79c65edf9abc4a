/*
 * Represents one homepage section as Gson reads it from JSON and passes it between Android
 * components as a Parcelable. Gson fills the annotated fields after calling the no-arg
 * constructor, so string keys missing from the JSON keep their empty-string defaults.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, with type
 * sent as its ordinal and isMoreAvailable as a byte. getApiUrl(uid) derives a request URL from
 * apiUrl on each call without changing the stored value, while getApiUrl() returns it raw.
 */
package id.cyvobex.network.models.legacy.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Homepage implements Parcelable {

    @SerializedName("api_url")
    private String apiUrl = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("id")
    private int id = 0;

    @SerializedName("image_url")
    private String imageUrl = "";

    @SerializedName("image_url_text")
    private String imageUrlText = "";

    @SerializedName("url_image_ads_small")
    private String imageAds = "";

    @SerializedName("url_image_ads_medium")
    private String backgroundAds = "";

    @SerializedName("image_url_text_web")
    private String backgroundAdsTablet = "";

    @SerializedName("status")
    private String status = "";

    @SerializedName("title")
    private String title = "";

    /**
     * No default here, so type stays null when the JSON has no type key; writeToParcel encodes
     * that null as -1.
     */
    @SerializedName("type")
    private HomepageTypes type;

    /**
     * Has no SerializedName, so Gson matches it under its own field name; it starts true and can
     * otherwise be changed through setMoreAvailable or restored from a parcel.
     */
    private boolean isMoreAvailable = true;

    public Homepage() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the object.
     */
    protected Homepage(Parcel in) {
        apiUrl = in.readString();
        description = in.readString();
        id = in.readInt();
        imageUrl = in.readString();
        imageUrlText = in.readString();
        imageAds = in.readString();
        backgroundAds = in.readString();
        backgroundAdsTablet = in.readString();
        status = in.readString();
        title = in.readString();
        int tmpType = in.readInt();
        // -1 marks a null type; any other value indexes HomepageTypes.values(), so reordering that
        // enum's constants changes what an already-written parcel decodes to.
        this.type = tmpType == -1 ? null : HomepageTypes.values()[tmpType];
        isMoreAvailable = in.readByte() != 0;
    }

    public static final Creator<Homepage> CREATOR = new Creator<Homepage>() {
        @Override
        public Homepage createFromParcel(Parcel in) {
            return new Homepage(in);
        }

        @Override
        public Homepage[] newArray(int size) {
            return new Homepage[size];
        }
    };

    /**
     * When apiUrl contains uid=, userId= or user_id=, uid is appended to the very end, so that
     * parameter is expected to be last and empty; a page size of 30 is then added with ? or &
     * depending on whether a query already exists. Example: '/clips?user_id=' with uid '7' gives
     * '/clips?user_id=7&length=30', and '/clips' gives '/clips?length=30'. A null apiUrl, possible
     * after setApiUrl(null) or a parcel holding null, throws NullPointerException at the first
     * contains check.
     */
    public String getApiUrl(String uid) {
        String clips = apiUrl;
        if (clips.contains("uid=") || clips.contains("userId=") || clips.contains("user_id=")) {
            clips += uid;
        }

        if (clips.contains("?")) {
            clips += "&length=" + 30;
        } else {
            clips += "?length=" + 30;
        }

        return clips;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrlText() {
        return imageUrlText;
    }

    public void setImageUrlText(String imageUrlText) {
        this.imageUrlText = imageUrlText;
    }

    public String getImageAds() {
        return imageAds;
    }

    public void setImageAds(String imageAds) {
        this.imageAds = imageAds;
    }

    public String getBackgroundAds() {
        return backgroundAds;
    }

    public void setBackgroundAds(String backgroundAds) {
        this.backgroundAds = backgroundAds;
    }

    public String getBackgroundAdsTablet() {
        return backgroundAdsTablet;
    }

    public void setBackgroundAdsTablet(String backgroundAdsTablet) {
        this.backgroundAdsTablet = backgroundAdsTablet;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HomepageTypes getType() {
        return type;
    }

    public void setType(HomepageTypes type) {
        this.type = type;
    }

    public boolean isMoreAvailable() {
        return isMoreAvailable;
    }

    public void setMoreAvailable(boolean moreAvailable) {
        isMoreAvailable = moreAvailable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiUrl);
        dest.writeString(description);
        dest.writeInt(id);
        dest.writeString(imageUrl);
        dest.writeString(imageUrlText);
        dest.writeString(imageAds);
        dest.writeString(backgroundAds);
        dest.writeString(backgroundAdsTablet);
        dest.writeString(status);
        dest.writeString(title);
        // Pairs with the -1 check in the Parcel constructor.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        // The boolean travels as one byte and is read back as true for any non-zero value.
        dest.writeByte((byte) (isMoreAvailable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
