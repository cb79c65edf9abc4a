/*
 * Gson model of a banner whose type code selects which payload applies: "2" uses content, "3" uses
 * imagePopup and "4" uses nextUrl. The isContent, isImagePopup and isUrl checks test those codes.
 */
package com.talletia.iptvclient.android.idmnc.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner {

    private final String TYPE_BANNER_CONTENT = "2";
    private final String TYPE_BANNER_IMAGE = "3";
    private final String TYPE_BANNER_URL = "4";

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("type")
    private String type;
    private String title;
    @Expose
    @SerializedName("content")
    private Content content;
    @Expose
    @SerializedName("image_popup")
    private String imagePopup;
    @Expose
    @SerializedName("next_url")
    private String nextUrl;

    /**
     * When Gson builds the object through this no-arg constructor, these defaults survive for
     * absent keys, but an explicit JSON null still replaces them.
     */
    public Banner() {
        this.id = "0";
        this.imageUrl = "";
        this.type = "";
        this.title = "";
        this.content = new Content();
        this.imagePopup = "";
        this.nextUrl = "";
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Content getContent() {
        return content;
    }

    public boolean isContent() {
        // The comparison is exact and case-sensitive. A null type from the JSON makes all three
        // is* checks throw NullPointerException.
        return this.type.equals(TYPE_BANNER_CONTENT);
    }

    public String getImagePopup() {
        return imagePopup;
    }

    public boolean isImagePopup() {
        return this.type.equals(TYPE_BANNER_IMAGE);
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public boolean isUrl() {
        return this.type.equals(TYPE_BANNER_URL);
    }
}
