/*
 * Holds one parsed record made of two parallel groups of five string fields. One group comes from
 * JSON keys prefixed play_ and the other from keys prefixed vision_. Each group gives an image,
 * month, owner, pdf and year. Gson fills the fields through the @SerializedName keys, and the
 * getters and setters read or replace them one at a time with no checks. No field has an
 * initializer, so any key missing from the JSON leaves its field null.
 */
package com.talletia.iptvclient.android.idmnc.models;

import com.google.gson.annotations.SerializedName;

public class Magazine {
    /**
     * Month and year arrive as strings and are never parsed here, so a value such as "07" keeps
     * its leading zero and any non-numeric text passes through unchanged.
     */
    @SerializedName("play_image")
    private String playImage;
    @SerializedName("play_month")
    private String playMonth;
    @SerializedName("play_owner")
    private String playOwner;
    @SerializedName("play_pdf")
    private String playPdf;
    @SerializedName("play_year")
    private String playYear;
    /**
     * The vision_ group mirrors the play_ group key for key; changing a key in one group does not
     * affect the other.
     */
    @SerializedName("vision_image")
    private String visionImage;
    @SerializedName("vision_month")
    private String visionMonth;
    @SerializedName("vision_owner")
    private String visionOwner;
    @SerializedName("vision_pdf")
    private String visionPdf;
    @SerializedName("vision_year")
    private String visionYear;

    public String getPlayImage() {
        return playImage;
    }

    public void setPlayImage(String playImage) {
        this.playImage = playImage;
    }

    public String getPlayMonth() {
        return playMonth;
    }

    public void setPlayMonth(String playMonth) {
        this.playMonth = playMonth;
    }

    public String getPlayOwner() {
        return playOwner;
    }

    public void setPlayOwner(String playOwner) {
        this.playOwner = playOwner;
    }

    public String getPlayPdf() {
        return playPdf;
    }

    public void setPlayPdf(String playPdf) {
        this.playPdf = playPdf;
    }

    public String getPlayYear() {
        return playYear;
    }

    public void setPlayYear(String playYear) {
        this.playYear = playYear;
    }

    public String getVisionImage() {
        return visionImage;
    }

    public void setVisionImage(String visionImage) {
        this.visionImage = visionImage;
    }

    public String getVisionMonth() {
        return visionMonth;
    }

    public void setVisionMonth(String visionMonth) {
        this.visionMonth = visionMonth;
    }

    public String getVisionOwner() {
        return visionOwner;
    }

    public void setVisionOwner(String visionOwner) {
        this.visionOwner = visionOwner;
    }

    public String getVisionPdf() {
        return visionPdf;
    }

    public void setVisionPdf(String visionPdf) {
        this.visionPdf = visionPdf;
    }

    public String getVisionYear() {
        return visionYear;
    }

    public void setVisionYear(String visionYear) {
        this.visionYear = visionYear;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, in declaration order, and a null field prints as
        // 'null'. A record parsed from {"play_month":"07"} shows playMonth='07' and every other
        // field as 'null'.
        return "Magazine{" +
                "playImage='" + playImage + '\'' +
                ", playMonth='" + playMonth + '\'' +
                ", playOwner='" + playOwner + '\'' +
                ", playPdf='" + playPdf + '\'' +
                ", playYear='" + playYear + '\'' +
                ", visionImage='" + visionImage + '\'' +
                ", visionMonth='" + visionMonth + '\'' +
                ", visionOwner='" + visionOwner + '\'' +
                ", visionPdf='" + visionPdf + '\'' +
                ", visionYear='" + visionYear + '\'' +
                '}';
    }
}
