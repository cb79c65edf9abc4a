/*
 * Gson model of one homepage section: display texts and images, an API URL, a type, a connection
 * flag and a list of FilmCategory contents. The constructor gives every string an empty default
 * and sets id to zero. contents is not initialised, so it stays null when the JSON lacks it.
 * Fields without @SerializedName take their JSON key from Gson's naming policy.
 */
package com.talletia.iptvclient.android.idmnc.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Homepage {

    private String status;

    @SerializedName("image_url")
    private String imageUrl;

    private String title;

    private String description;

    @SerializedName("image_url_text")
    private String imageUrlText;

    private int id;

    @SerializedName("api_url")
    private String apiUrl;

    @SerializedName("type")
    private String type;

    /**
     * isConnected is held as a string rather than a boolean, so callers must compare its text.
     */
    @SerializedName("is_connected")
    private String isConnected;

    /**
     * Unlike the other fields this one is package-private. It is the only list, and setContents
     * replaces it whole.
     */
    List<FilmCategory> contents;

    public String getImageUrlText() {
        return imageUrlText;
    }

    public void setImageUrlText(String imageUrlText) {
        this.imageUrlText = imageUrlText;
    }

    public List<FilmCategory> getContents() {
        return contents;
    }

    public void setContents(List<FilmCategory> contents) {
        this.contents = contents;
    }

    public Homepage() {
        this.apiUrl = "";
        this.description = "";
        this.id = 0;
        this.imageUrl = "";
        this.imageUrlText = "";
        this.isConnected = "";
        this.status = "";
        this.title = "";
        this.type = "";
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsConnected() {
        return isConnected;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
