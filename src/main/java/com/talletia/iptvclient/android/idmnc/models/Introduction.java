/*
 * Plain holder for one intro page: a description and an int image value, defaulting to an empty
 * string and 0. Its getters and setters are named after the snake_case fields.
 */
package com.talletia.iptvclient.android.idmnc.models;

public class Introduction {

    private String description_intro;
    private int image_intro;

    public Introduction() {
        this.description_intro = "";
        this.image_intro = 0;
    }

    public String getDescription_intro() {
        return description_intro;
    }

    public void setDescription_intro(String description_intro) {
        this.description_intro = description_intro;
    }

    public int getImage_intro() {
        return image_intro;
    }

    public void setImage_intro(int image_intro) {
        this.image_intro = image_intro;
    }
}
