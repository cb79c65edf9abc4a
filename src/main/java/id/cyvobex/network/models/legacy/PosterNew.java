/*
 * Holds one content poster entry that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Gson matches fields by their @SerializedName keys, or by field name
 * where there is none, and fields the JSON omits keep their initializers. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and each nullable Boolean
 * travels as one byte: 0 for null, 1 for true, 2 for false. The show-likes and show-views flags
 * are stored as ShowStatus strings but read and set as Booleans.
 */
package id.cyvobex.network.models.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.homepage.EpgContentPresentation;

import java.util.ArrayList;
import java.util.List;

public class PosterNew implements Parcelable {

    @SerializedName("id_3")
    protected String posterId = "";
    @SerializedName("image_url")
    protected String imageUrl = "";
    @SerializedName("big_poster")
    private String bigPosterUrl = "";
    protected String type = "";
    @SerializedName("badge")
    protected String badge = "No";
    protected String title = "";
    protected Boolean isGeoblocked = false;
    /**
     * Not parcelled; getBundle hands out this same list object, and setBundle stores whatever
     * reference it is given.
     */
    protected List<Integer> bundle = new ArrayList<>();
    /**
     * Kept as the raw ShowStatus string from JSON. The getters and setters below turn it into a
     * Boolean and back, and with no initializer it stays null until set.
     */
    @SerializedName("show_likes_count")
    private String showLikesCount;
    @SerializedName("show_views_count")
    private String showViewsCount;
    @SerializedName("views_count")
    private int viewsCount;
    @SerializedName("category")
    private String category;
    @SerializedName("subcategory")
    private String subcategory;

    @SerializedName("duration_minute")
    protected String durationMinute = "";
    @SerializedName("last_time")
    protected String lastTime = "";

    @SerializedName("id_content_core")
    protected String contentCoreId = "";

    @SerializedName("url_portrait_poster")
    protected String urlPortraitPoster;
    @SerializedName("url_square_poster")
    protected String urlSquarePoster;
    @SerializedName("url_web_banner_detail")
    protected String urlBannerPoster;
    @SerializedName("url_wide_poster")
    protected String urlWidePoster;
    @SerializedName("banner_url")
    protected String bannerUrl = "";
    @SerializedName("is_catchup")
    protected Boolean isCatchup = false;
    protected String label = "";
    @SerializedName("badge_type")
    protected String badgeType;
    protected int sorting;
    @SerializedName("isRecommended")
    protected String isRecommended;
    /**
     * isPairing and isRe default to true and are not parcelled, so the Parcel constructor leaves
     * both at true whatever the sender held.
     */
    protected boolean isPairing = true;
    protected boolean isRe = true;
    @SerializedName("content_type")
    protected String contentType = "";
    @SerializedName("start_date")
    protected String startDate = "";
    @Expose
    @SerializedName("is_upcoming")
    protected Boolean isUpcoming = false;
    @SerializedName("channel_title")
    protected String channelTitle;
    @SerializedName("parent_id")
    protected int parentId = 0;
    @SerializedName("synopsis")
    protected String synopsis = "";
    /**
     * Not parcelled, so the Parcel constructor leaves contentCore null, and epg below as well.
     */
    @SerializedName("content_core")
    protected ContentCore contentCore;
    @SerializedName("price")
    protected int price = 0;
    @SerializedName("isTvod")
    protected Boolean isTvod = false;
    @SerializedName("banner_landscape")
    protected String bannerLandscape = "";

    @SerializedName("thumb_poster")
    protected String thumbPoster;
    /**
     * No setter here; under Gson's default naming it is filled from the JSON key "epg".
     */
    protected EpgContentPresentation epg;

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setGeoblocked(Boolean geoblocked) {
        isGeoblocked = geoblocked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A field added to one method
     * must go at the same position in the other, or every later read picks up the wrong value.
     * Fields not read here, such as bundle, label, contentCore and epg, keep their initializers.
     */
    protected PosterNew(Parcel in) {
        posterId = in.readString();
        imageUrl = in.readString();
        bigPosterUrl = in.readString();
        type = in.readString();
        badge = in.readString();
        badgeType = in.readString();
        title = in.readString();
        byte tmpIsGeoblocked = in.readByte();
        // Decodes the tri-state byte: 1 gives true, 2 gives false, and 0 gives null rather than
        // the false initializer. The same rule applies to isCatchup, isUpcoming and isTvod.
        isGeoblocked = tmpIsGeoblocked == 0 ? null : tmpIsGeoblocked == 1;
        showLikesCount = in.readString();
        showViewsCount = in.readString();
        viewsCount = in.readInt();
        category = in.readString();
        subcategory = in.readString();
        durationMinute = in.readString();
        lastTime = in.readString();
        contentCoreId = in.readString();
        bannerUrl = in.readString();
        byte tmpIsCatchup = in.readByte();
        isCatchup = tmpIsCatchup == 0 ? null : tmpIsCatchup == 1;
        sorting = in.readInt();
        thumbPoster = in.readString();
        urlPortraitPoster = in.readString();
        urlSquarePoster = in.readString();
        urlBannerPoster = in.readString();
        urlWidePoster = in.readString();
        isRecommended = in.readString();

        contentType = in.readString();
        startDate = in.readString();
        byte tmpIsUpcoming = in.readByte();
        isUpcoming = tmpIsUpcoming == 0 ? null : tmpIsUpcoming == 1;
        parentId = in.readInt();
        channelTitle = in.readString();
        synopsis = in.readString();
        price = in.readInt();
        byte tmpIsTvod = in.readByte();
        isTvod = tmpIsTvod == 0 ? null : tmpIsTvod == 1;
        bannerLandscape = in.readString();
    }

    public String getDurationMinute() {
        return durationMinute;
    }

    public String getLastTime() {
        return lastTime;
    }


    public String getContentCoreId() {
        return contentCoreId;
    }

    public String getId() {
        return posterId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBadge() {
        return badge;
    }

    public String getBadgeType() {
        return badgeType;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    /**
     * May return null, either from an explicit JSON null or from a 0 byte read back from a parcel.
     */
    public Boolean isGeoblocked() {
        return isGeoblocked;
    }

    public List<Integer> getBundle() {
        return bundle;
    }

    public void setBundle(List<Integer> bundle) {
        this.bundle = bundle;
    }

    public static final Creator<Poster> CREATOR = new Creator<Poster>() {
        @Override
        public Poster createFromParcel(Parcel in) {
            return new Poster(in);
        }

        @Override
        public Poster[] newArray(int size) {
            return new Poster[size];
        }
    };

    /**
     * Gives Gson a no-argument constructor to call, so the field initializers stand for keys the
     * JSON leaves out.
     */
    public PosterNew() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(posterId);
        dest.writeString(imageUrl);
        dest.writeString(bigPosterUrl);
        dest.writeString(type);
        dest.writeString(badge);
        dest.writeString(badgeType);
        dest.writeString(title);
        // Example: null is written as 0, true as 1 and false as 2, and the constructor maps them
        // back the same way.
        dest.writeByte((byte) (isGeoblocked == null ? 0 : isGeoblocked ? 1 : 2));
        dest.writeString(showLikesCount);
        dest.writeString(showViewsCount);
        dest.writeInt(viewsCount);
        dest.writeString(category);
        dest.writeString(subcategory);
        dest.writeString(durationMinute);
        dest.writeString(lastTime);
        dest.writeString(contentCoreId);
        dest.writeString(bannerUrl);
        dest.writeByte((byte) (isCatchup == null ? 0 : isCatchup ? 1 : 2));
        dest.writeInt(sorting);
        dest.writeString(thumbPoster);
        dest.writeString(urlPortraitPoster);
        dest.writeString(urlSquarePoster);
        dest.writeString(urlBannerPoster);
        dest.writeString(urlWidePoster);
        dest.writeString(isRecommended);

        dest.writeString(contentType);
        dest.writeString(startDate);
        dest.writeByte((byte) (isUpcoming == null ? 0 : isUpcoming ? 1 : 2));
        dest.writeInt(parentId);
        dest.writeString(channelTitle);
        dest.writeString(synopsis);
        dest.writeInt(price);
        dest.writeByte((byte) (isTvod == null ? 0 : isTvod ? 1 : 2));
        dest.writeString(bannerLandscape);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
    }


    /**
     * Returns false when showLikesCount was never set, since the field has no
     * initializer. It is true only for the exact ShowStatus.YES string.
     */
    public Boolean getShowLikesCount() {
        return ShowStatus.YES.toString().equals(showLikesCount);
    }

    /**
     * Returns false when showViewsCount is unset. It is true only for the exact
     * ShowStatus.YES string.
     */
    public Boolean getShowViewsCount() {
        return ShowStatus.YES.toString().equals(showViewsCount);
    }

    /**
     * Stores ShowStatus.YES or NO as a string, so getShowViewsCount returns exactly the value
     * given here. A null argument throws NullPointerException when it is unboxed.
     */
    public void setShowViewsCount(Boolean showViewsCount) {
        this.showViewsCount = showViewsCount ? ShowStatus.YES.toString() : ShowStatus.NO.toString();
    }

    /**
     * Same mapping as setShowViewsCount; a null argument also throws on unboxing.
     */
    public void setShowLikesCount(Boolean showLikesCount) {
        this.showLikesCount = showLikesCount ? ShowStatus.YES.toString() : ShowStatus.NO.toString();
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setBadgeType(String badgeType) {
        this.badgeType = badgeType;

    }

    public void setUrlBannerPoster(String urlBannerPoster) {
        this.urlBannerPoster = urlBannerPoster;
    }

    public void setId(String id) {
        posterId = id;

    }

    public String getBigPosterUrl() {
        return bigPosterUrl;
    }

    public void setBigPosterUrl(String bigPosterUrl) {
        this.bigPosterUrl = bigPosterUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    /**
     * Like isGeoblocked, this can return null after JSON null or a 0 parcel byte.
     */
    public Boolean getCatchup() {
        return isCatchup;
    }

    public int getSorting() {
        return sorting;
    }

    public EpgContentPresentation getEpg() {
        return epg;
    }

    public String getThumbPoster() {
        return thumbPoster;
    }

    public String getUrlPortraitPoster() {
        return urlPortraitPoster;
    }

    public String getUrlSquarePoster() {
        return urlSquarePoster;
    }

    public String getUrlBannerPoster() {
        return urlBannerPoster;
    }

    public String getUrlWidePoster() {
        return urlWidePoster;
    }

    /**
     * Kept as a raw string; nothing here parses it into a boolean.
     */
    public void setIsRecommended(String isRecommended) {
        this.isRecommended = isRecommended;
    }

    public String getIsRecommended() {
        return isRecommended;
    }

    public boolean isPairing() {
        return isPairing;
    }

    public void setPairing(boolean pairing) {
        isPairing = pairing;
    }

    public void setContentCoreId(String contentCoreId) {
        this.contentCoreId = contentCoreId;
    }

    public boolean isRe() {
        return isRe;
    }

    public void setRe(boolean re) {
        isRe = re;
    }

    public ContentCore getContentCore() {
        return contentCore;
    }

    public void setContentCore(ContentCore contentCore) {
        this.contentCore = contentCore;
    }
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Unboxes isUpcoming, so the field must be non-null. It starts as false, but an explicit JSON
     * null or a parcel byte of 0 leaves it null, and this call then throws NullPointerException.
     */
    public boolean getIsUpcoming() {
        return isUpcoming;
    }

    /**
     * Boxes a primitive, so this setter never stores null.
     */
    public void setIsUpcoming(boolean upcoming) {
        isUpcoming = upcoming;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Unboxes isTvod, with the same non-null requirement and the same null sources as
     * getIsUpcoming.
     */
    public boolean getIsTvod() {
        return isTvod;
    }

    public void setIsTvod(boolean tvod) {
        isTvod = tvod;
    }

    public String getBannerLandscape() {
        return bannerLandscape;
    }

    public void setBannerLandscape(String bannerLandscape) {
        this.bannerLandscape = bannerLandscape;
    }
}
