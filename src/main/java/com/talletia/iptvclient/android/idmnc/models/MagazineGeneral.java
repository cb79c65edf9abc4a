package com.talletia.iptvclient.android.idmnc.models;

/**
 * One magazine issue as the magazine list shows it: the API gives each month's issues of the two
 * magazines (Play and Vision) side by side in one Magazine record, and the list splits them into
 * one MagazineGeneral each.
 */
public class MagazineGeneral {
    private final String owner;
    private final String month;
    private final String year;
    private final String imgMagazine;
    private final String pdfUrl;

    public MagazineGeneral(String owner, String month, String year, String imgMagazine, String pdfUrl) {
        this.owner = owner;
        this.month = month;
        this.year = year;
        this.imgMagazine = imgMagazine;
        this.pdfUrl = pdfUrl;
    }

    public String getOwner() {
        return owner;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getImgMagazine() {
        return imgMagazine;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }
}
