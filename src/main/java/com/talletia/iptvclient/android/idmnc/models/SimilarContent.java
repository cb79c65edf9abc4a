/*
 * Gson model for a related-content entry with an image URL, a numeric id, a type, a title and a
 * list of bundle ids. Unlike Poster, its id is an int that defaults to 0, and the bundle list
 * starts empty rather than null.
 */
package com.talletia.iptvclient.android.idmnc.models;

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
    private List<Integer> bundle = new ArrayList<Integer>();

    public String getTitle() {
        return title;
    }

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
