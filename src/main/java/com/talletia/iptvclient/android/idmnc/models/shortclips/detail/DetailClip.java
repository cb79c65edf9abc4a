/*
 * Gson model for a clip's detail record, with its season list, people, rating and trailer path.
 * Most values pass through plain getters and setters, but the two show-count flags are kept as
 * strings and turned into Boolean by comparing with ShowStatus.YES.toString(). Their setters write
 * YES or NO back, so a set followed by a get round-trips. Ids here are strings, unlike the int ids
 * of the list models.
 */
package com.talletia.iptvclient.android.idmnc.models.shortclips.detail;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.ContentType;
import com.talletia.iptvclient.android.idmnc.models.ShowStatus;

import java.util.List;

public class DetailClip {
    /**
     * Kept in its wire form; only the accessors below convert it to and from Boolean.
     */
    @SerializedName("show_likes_count")
    private String showLikesCount;

    @SerializedName("show_views_count")
    private String showViewsCount;

    /**
     * Primitive, so a missing key leaves 0; it has a setter and getter but is left out of
     * toString.
     */
    @SerializedName("views_count")
    private int viewsCount;

    @SerializedName("thumb_url")
    private String thumbUrl;

    /**
     * Elements are Seasons objects; toString prints the list through each element's own toString.
     */
    @SerializedName("seasons")
    private List<Seasons> seasons;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("year")
    private String year;

    @SerializedName("content_core_id")
    private String contentCoreId;

    @SerializedName("director")
    private String director;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("rating")
    private String rating;

    @SerializedName("subcategory_name")
    private String subcategoryName;

    /**
     * A String here, whereas Episode holds its duration as an int.
     */
    @SerializedName("duration_minute")
    private String durationMinute;

    @SerializedName("synopsis")
    private String synopsis;

    @SerializedName("title")
    private String title;

    /**
     * Parsed by Gson straight into ContentType rather than kept as text.
     */
    @SerializedName("type")
    private ContentType type;

    @SerializedName("actor")
    private String actor;

    @SerializedName("subcategory_id")
    private String subcategoryId;

    @SerializedName("category_id")
    private String categoryId;

    /**
     * Kept as a String even though the list models hold ids as int, so comparing ids across models
     * needs a conversion.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("tag")
    private String tag;

    @SerializedName("path_trailer")
    private String pathTrailer;

    /**
     * Returns true only when the stored text equals ShowStatus.YES.toString() exactly; there is no
     * null check, so calling it before the field is parsed or set throws NullPointerException.
     */
    public Boolean getShowLikesCount() {
        return showLikesCount.equals(ShowStatus.YES.toString());
    }

    /**
     * Same comparison as getShowLikesCount, applied to the views flag.
     */
    public Boolean getShowViewsCount() {
        return showViewsCount.equals(ShowStatus.YES.toString());
    }

    /**
     * Unboxes the argument, so a null Boolean throws; setShowViewsCount(false) stores
     * ShowStatus.NO.toString(), and getShowViewsCount() then returns false.
     */
    public void setShowViewsCount(Boolean showViewsCount) {
        this.showViewsCount = ((showViewsCount) ? ShowStatus.YES : ShowStatus.NO).toString();
    }

    /**
     * Mirrors setShowViewsCount for the likes flag.
     */
    public void setShowLikesCount(Boolean showLikesCount) {
        this.showLikesCount = ((showLikesCount) ? ShowStatus.YES : ShowStatus.NO).toString();
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setSeasons(List<Seasons> seasons) {
        this.seasons = seasons;
    }

    public List<Seasons> getSeasons() {
        return seasons;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public void setContentCoreId(String contentCoreId) {
        this.contentCoreId = contentCoreId;
    }

    public String getContentCoreId() {
        return contentCoreId;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getDirector() {
        return director;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setDurationMinute(String durationMinute) {
        this.durationMinute = durationMinute;
    }

    public String getDurationMinute() {
        return durationMinute;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public ContentType getType() {
        return type;
    }

    public void setType(ContentType type) {
        this.type = type;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getActor() {
        return actor;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setPathTrailer(String pathTrailer) {
        this.pathTrailer = pathTrailer;
    }

    public String getPathTrailer() {
        return pathTrailer;
    }

    /**
     * Replaces the counter outright; nothing in the class increments it.
     */
    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
    }

    /**
     * Lists fields under their JSON keys but omits both show-count flags and views_count.
     */
    @Override
    public String toString() {
        return
                "DetailClip{" +
                        "thumb_url = '" + thumbUrl + '\'' +
                        ",seasons = '" + seasons + '\'' +
                        ",category_name = '" + categoryName + '\'' +
                        ",year = '" + year + '\'' +
                        ",content_core_id = '" + contentCoreId + '\'' +
                        ",director = '" + director + '\'' +
                        ",image_url = '" + imageUrl + '\'' +
                        ",rating = '" + rating + '\'' +
                        ",subcategory_name = '" + subcategoryName + '\'' +
                        ",duration_minute = '" + durationMinute + '\'' +
                        ",synopsis = '" + synopsis + '\'' +
                        ",title = '" + title + '\'' +
                        ",type = '" + type + '\'' +
                        ",actor = '" + actor + '\'' +
                        ",subcategory_id = '" + subcategoryId + '\'' +
                        ",category_id = '" + categoryId + '\'' +
                        ",id = '" + id + '\'' +
                        ",tag = '" + tag + '\'' +
                        ",path_trailer = '" + pathTrailer + '\'' +
                        "}";
    }
}
