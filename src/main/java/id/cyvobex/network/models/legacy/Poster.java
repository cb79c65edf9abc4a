/*
 * Models one content item from a legacy API response: identifiers, titles, several poster and
 * banner image URLs, badges, view and like counters, pricing, scheduling and channel data. Gson
 * fills the fields from JSON, using each field's serialized name or else its own name, and callers
 * then read or adjust them through plain getters and setters. The two "show" counters are kept as
 * raw strings and read back as booleans by comparing against ShowStatus.YES. For passing between
 * Android components, writeToParcel and the Parcel constructor serialize most fields in one fixed
 * order that both sides must share, and CREATOR rebuilds instances from that stream.
 */
package id.cyvobex.network.models.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.homepage.EpgContentPresentation;
import id.cyvobex.network.models.nextgen.deeplinkcategory.DeeplinkCategory;

import java.util.ArrayList;
import java.util.List;

public class Poster implements Parcelable {
    // Field name doubles as the JSON key
    protected String id_3 = "";
    @SerializedName("image_url")
    protected String imageUrl = "";
    @SerializedName("big_poster")
    private String bigPosterUrl = "";
    protected String type = "";
    @SerializedName("badge")
    protected String badge = "No";
    protected String title = "";

    /**
     * Unannotated, so Gson reads the key "isGeoblocked"; the boxed value can become null from a
     * JSON null or from a parcel byte of 0.
     */
    protected Boolean isGeoblocked = false;
    /**
     * Not written to the parcel, so a poster rebuilt from a Parcel holds a fresh empty list here
     * whatever the sender had.
     */
    protected List<Integer> bundle = new ArrayList<Integer>();

    @SerializedName("duration_minute")
    protected String durationMinute = "";
    @SerializedName("last_time")
    protected String lastTime = "";
    @SerializedName("id_content_core")
    protected String contentCoreId = "";

    @SerializedName("banner_url")
    protected String bannerUrl = "";
    @SerializedName("badge_type")
    protected String badgeType;
    @SerializedName("show_likes_count")
    private String showLikesCount;
    @SerializedName("show_views_count")
    private String showViewsCount;
    @SerializedName("views_count")
    private int viewsCount;
    @SerializedName("category")
    private String category;
    @SerializedName("subcategory_name")
    private String subcategory;
    @SerializedName("is_catchup")
    protected Boolean isCatchup = false;
    /**
     * Has no setter and is not parceled, so only Gson sets it, and a poster rebuilt from a Parcel
     * has "" here.
     */
    protected String label = "";

    protected int sorting;

    /**
     * Not parceled; it is null after a Parcel round trip.
     */
    protected EpgContentPresentation epg;

    @SerializedName("thumb_poster")
    protected String thumbPoster;
    @SerializedName("url_portrait_poster")
    protected String urlPortraitPoster;
    @SerializedName("url_square_poster")
    protected String urlSquarePoster;
    @SerializedName("url_web_banner_detail")
    protected String urlBannerPoster;
    @SerializedName("url_wide_poster")
    protected String urlWidePoster;
    @SerializedName("isRecommended")
    protected String isRecommended;
    /**
     * Not parceled and not annotated; a poster rebuilt from a Parcel always comes back with true
     * here and in isRe, whatever the sender held.
     */
    protected boolean isPairing = true;
    protected boolean isRe = true;
    @SerializedName("content_core")
    protected ContentCore contentCore;
    @SerializedName("content_type")
    protected String contentType = "";
    @SerializedName("start_date")
    protected String startDate = "";

    @Expose
    @SerializedName("is_upcoming")
    protected Boolean isUpcoming;

    @SerializedName("channel_title")
    protected String channelTitle;

    @SerializedName("isFree")
    protected String isFree = "";
    @SerializedName("synopsis")
    protected String synopsis = "";

    @SerializedName("price")
    protected int price = 0;
    protected String titleMeta = "";
    @SerializedName("isTvod")
    protected Boolean isTvod = false;
    @SerializedName("deeplink_category")
    protected DeeplinkCategory deeplinkCategory = new DeeplinkCategory();
    @SerializedName("parent_id")
    protected int parentId = 0;
    @SerializedName("content_core_id")
    protected int contentCoreId2 = 0;
    @SerializedName("name")
    protected String name = "";
    @SerializedName("imgurl")
    protected String imgurl = "";
    @SerializedName("channel_id")
    protected int channelId = 0;

    @Expose
    @SerializedName("tags")
    private List<String> tags = new ArrayList<>();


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
     * The write order is a contract with Poster(Parcel): each value must be read back by the same
     * reader type at the same position, so adding, removing or reordering a field means changing
     * both methods the same way, or every later field is read from the wrong bytes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id_3);
        dest.writeString(this.imageUrl);
        dest.writeString(this.bigPosterUrl);
        dest.writeString(this.type);
        dest.writeString(this.badge);
        dest.writeString(this.badgeType);
        dest.writeString(this.title);
        // Boxed booleans become one byte so null survives: null writes 0, true writes 1, false
        // writes 2; the same scheme is used for isCatchup, isUpcoming and isTvod.
        dest.writeByte((byte) (this.isGeoblocked == null ? 0 : this.isGeoblocked ? 1 : 2));
        dest.writeString(this.showLikesCount);
        dest.writeString(this.showViewsCount);
        dest.writeInt(this.viewsCount);
        dest.writeString(this.category);
        dest.writeString(this.subcategory);
        dest.writeString(this.durationMinute);
        dest.writeString(this.lastTime);
        dest.writeString(this.contentCoreId);
        dest.writeString(this.bannerUrl);
        dest.writeByte((byte) (this.isCatchup == null ? 0 : this.isCatchup ? 1 : 2));
        dest.writeInt(this.sorting);
        dest.writeString(this.thumbPoster);
        dest.writeString(this.urlPortraitPoster);
        dest.writeString(this.urlSquarePoster);
        dest.writeString(this.urlBannerPoster);
        dest.writeString(this.urlWidePoster);
        dest.writeString(this.isRecommended);
        dest.writeString(this.contentType);
        dest.writeString(this.startDate);
        dest.writeByte((byte) (this.isUpcoming == null ? 0 : this.isUpcoming ? 1 : 2));
        dest.writeString(this.channelTitle);

        dest.writeString(this.isFree);
        dest.writeString(this.synopsis);
        dest.writeInt(this.price);
        dest.writeString(this.titleMeta);
        dest.writeByte((byte) (this.isTvod == null ? 0 : this.isTvod ? 1 : 2));
        // Writes the nested object's class name and then its own fields; a null value is also
        // accepted and comes back as null.
        dest.writeParcelable(this.deeplinkCategory, flags);
        dest.writeInt(this.parentId);
        dest.writeInt(this.contentCoreId2);
        dest.writeString(this.name);
        dest.writeString(this.imgurl);
        dest.writeInt(this.channelId);

    }

    /**
     * Gson uses this constructor, which is why the field initializers above act as defaults for
     * keys missing from the JSON.
     */
    public Poster() {
    }

    public void setDeeplinkCategories(DeeplinkCategory deeplinkCategories) {
        this.deeplinkCategory = deeplinkCategories;
    }

    public DeeplinkCategory getDeeplinkCategories() {
        return deeplinkCategory;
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

    public Boolean getShowLikesCount() {
        // Compares in this order so a null stored string simply gives false; for example "Yes"
        // unequal to ShowStatus.YES's string, or no key at all, both read as false.
        return ShowStatus.YES.toString().equals(showLikesCount);
    }

    public Boolean getShowViewsCount() {
        return ShowStatus.YES.toString().equals(showViewsCount);
    }

    public void setShowViewsCount(Boolean showViewsCount) {
        // Stores the enum's string form so the field matches what the server sends; passing a null
        // Boolean fails on unboxing.
        this.showViewsCount = (showViewsCount ? ShowStatus.YES : ShowStatus.NO).toString();
    }

    public void setShowLikesCount(Boolean showLikesCount) {
        this.showLikesCount = (showLikesCount ? ShowStatus.YES : ShowStatus.NO).toString();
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
        return id_3;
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

    public Boolean isGeoblocked() {
        return isGeoblocked;
    }

    public List<Integer> getBundle() {
        // Returns the list held by this poster, not a copy, so changes made by the caller are seen
        // by this object.
        return bundle;
    }

    public void setBundle(List<Integer> bundle) {
        this.bundle = bundle;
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
        this.id_3 = id;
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

    public void setUrlWidePoster(String urlWidePoster) {
        this.urlWidePoster = urlWidePoster;
    }

    public void setIsRecommended(String isRecommended) {
        this.isRecommended = isRecommended;
    }

    public String getIsRecommended() {
        return this.isRecommended;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String date) {
        startDate = date;
    }

    public Boolean getIsUpcoming() {
        return isUpcoming;
    }

    public void setIsUpcoming(Boolean isUpcoming) {
        this.isUpcoming = isUpcoming;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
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

    public String getTitleMeta() {
        return titleMeta;
    }

    public void setTitleMeta(String titleMeta) {
        this.titleMeta = titleMeta;
    }

    public boolean getIsTvod() {
        return isTvod;
    }

    public void setIsTvod(boolean isTvod) {
        this.isTvod = isTvod;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getContentCoreId2() {
        return contentCoreId2;
    }

    public void setContentCoreId2(int contentCoreId2) {
        this.contentCoreId2 = contentCoreId2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        // 0 tells the framework the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; fields that method skips keep
     * the initializer values set before this body runs.
     */
    protected Poster(Parcel in) {
        this.id_3 = in.readString();
        this.imageUrl = in.readString();
        this.bigPosterUrl = in.readString();
        this.type = in.readString();
        this.badge = in.readString();
        this.badgeType = in.readString();
        this.title = in.readString();
        byte tmpIsGeoblocked = in.readByte();
        // Decodes the one-byte scheme: 0 gives null, 1 gives true, and any other byte, normally 2,
        // gives false. For example a sender with isGeoblocked false writes 2, which reads back as
        // false here.
        this.isGeoblocked = tmpIsGeoblocked == 0 ? null : tmpIsGeoblocked == 1;
        this.showLikesCount = in.readString();
        this.showViewsCount = in.readString();
        this.viewsCount = in.readInt();
        this.category = in.readString();
        this.subcategory = in.readString();
        this.durationMinute = in.readString();
        this.lastTime = in.readString();
        this.contentCoreId = in.readString();
        this.bannerUrl = in.readString();
        byte tmpIsCatchup = in.readByte();
        this.isCatchup = tmpIsCatchup == 0 ? null : tmpIsCatchup == 1;
        this.sorting = in.readInt();
        this.thumbPoster = in.readString();
        this.urlPortraitPoster = in.readString();
        this.urlSquarePoster = in.readString();
        this.urlBannerPoster = in.readString();
        this.urlWidePoster = in.readString();
        this.isRecommended = in.readString();
        this.contentType = in.readString();
        this.startDate = in.readString();
        byte tmpIsUpcoming = in.readByte();
        this.isUpcoming = tmpIsUpcoming == 0 ? null : tmpIsUpcoming == 1;
        this.channelTitle = in.readString();

        this.isFree = in.readString();
        this.synopsis = in.readString();
        this.price = in.readInt();
        this.titleMeta = in.readString();
        byte tmpIsTvod = in.readByte();
        this.isTvod = tmpIsTvod == 0 ? null : tmpIsTvod == 1;
        // Uses DeeplinkCategory's class loader so the nested object can be rebuilt from the class
        // name written beside it.
        this.deeplinkCategory = (DeeplinkCategory) in.readParcelable(DeeplinkCategory.class.getClassLoader());
        this.parentId = in.readInt();
        this.contentCoreId2 = in.readInt();
        this.name = in.readString();
        this.imgurl = in.readString();
        this.channelId = in.readInt();
    }

    /**
     * Android looks up this static field by name to unmarshal Poster objects, so it must remain
     * public, static and named CREATOR.
     */
    public static final Creator<Poster> CREATOR = new Creator<Poster>() {
        @Override
        public Poster createFromParcel(Parcel source) {
            return new Poster(source);
        }

        @Override
        public Poster[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it
            // as it reads elements.
            return new Poster[size];
        }
    };
}
