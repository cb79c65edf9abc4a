/*
 * Gson model for a content entry with int ids, poster paths, a view count and a bundle list. Plain
 * getters and setters cover most fields, while the show-likes and show-views flags arrive as
 * strings, have no setters, and are read as Boolean by comparing with ShowStatus.YES.toString().
 */
package com.talletia.iptvclient.android.idmnc.models.shortclips.detail;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.ShowStatus;

import java.util.List;

public class SingularRecommend {

    @SerializedName("subcategory_id")
    private int subcategoryId;

    @SerializedName("big_poster")
    private String bigPoster;

    /**
     * idContent and idContentCore are separate ints; a missing key leaves either at 0.
     */
    @SerializedName("id_content")
    private int idContent;

    @SerializedName("id_content_core")
    private int idContentCore;

    @SerializedName("thumb_poster")
    private String thumbPoster;

    @SerializedName("views_count")
    private int viewsCount;

    @SerializedName("title")
    private String title;

    /**
     * Only Gson writes this field, since the class has no setter for it, so it stays null when the
     * key is absent.
     */
    @SerializedName("show_likes_count")
    private String showLikesCount;

    @SerializedName("show_views_count")
    private String showViewsCount;

    /**
     * Stores the same list reference the setter receives or Gson parses.
     */
    @SerializedName("bundle")
    private List<Integer> bundle;

    public void setSubcategoryId(int subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public int getSubcategoryId() {
        return subcategoryId;
    }

    public void setBigPoster(String bigPoster) {
        this.bigPoster = bigPoster;
    }

    public String getBigPoster() {
        return bigPoster;
    }

    public void setIdContent(int idContent) {
        this.idContent = idContent;
    }

    public int getIdContent() {
        return idContent;
    }

    public void setIdContentCore(int idContentCore) {
        this.idContentCore = idContentCore;
    }

    public int getIdContentCore() {
        return idContentCore;
    }

    public void setThumbPoster(String thumbPoster) {
        this.thumbPoster = thumbPoster;
    }

    public String getThumbPoster() {
        return thumbPoster;
    }

    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setBundle(List<Integer> bundle) {
        this.bundle = bundle;
    }

    public List<Integer> getBundle() {
        return bundle;
    }

    /**
     * True only for an exact match with ShowStatus.YES.toString(); a null field, as when the key
     * was missing, makes equals throw NullPointerException.
     */
    public Boolean getShowLikesCount() {
        return showLikesCount.equals(ShowStatus.YES.toString());
    }

    /**
     * Same rule as getShowLikesCount, for the views flag.
     */
    public Boolean getShowViewsCount() {
        return showViewsCount.equals(ShowStatus.YES.toString());
    }

    /**
     * Uses the JSON key labels and omits both show flags.
     */
    @Override
    public String toString() {
        return
                "SingularRecommend{" +
                        "subcategory_id = '" + subcategoryId + '\'' +
                        ",big_poster = '" + bigPoster + '\'' +
                        ",id_content = '" + idContent + '\'' +
                        ",id_content_core = '" + idContentCore + '\'' +
                        ",thumb_poster = '" + thumbPoster + '\'' +
                        ",views_count = '" + viewsCount + '\'' +
                        ",title = '" + title + '\'' +
                        ",bundle = '" + bundle + '\'' +
                        "}";
    }
}
