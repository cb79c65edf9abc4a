/*
 * Gson model of a clip subcategory, with every field defaulting to an empty string or zero. Only
 * bannerUrl and coverUrl are mapped from the snake_case keys banner_url and cover_url. The other
 * fields carry no annotation, so their JSON keys follow Gson's field naming policy.
 */
package com.talletia.iptvclient.android.idmnc.models;

import com.google.gson.annotations.SerializedName;

public class ClipsSubCategory {
    private String api;

    @SerializedName("banner_url")
    private String bannerUrl;
    @SerializedName("cover_url")
    private String coverUrl;

    private String id;
    /**
     * sorting is a primitive int, so it stays 0 when the key is absent.
     */
    private int sorting;
    private String source;
    private String subCategoryClips;
    private String subCategoryClipsId;
    private String title;

    public ClipsSubCategory() {

        this.api = "";
        this.bannerUrl = "";
        this.coverUrl = "";
        this.id = "";
        this.sorting = 0;
        this.source = "";
        this.subCategoryClips = "";
        this.subCategoryClipsId = "";
        this.title = "";

    }

    public String getSubCategoryClipsId() {
        return subCategoryClipsId;
    }

    /**
     * This is the only setter; it lets callers assign the id after parsing.
     */
    public void setSubCategoryClipsId(String subCategoryClipsId) {
        this.subCategoryClipsId = subCategoryClipsId;
    }

    public String getApi() {
        return api;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getId() {
        return id;
    }

    public int getSorting() {
        return sorting;
    }

    public String getSource() {
        return source;
    }

    public String getSubCategoryClips() {
        return subCategoryClips;
    }

    public String getTitle() {
        return title;
    }
}
