/*
 * Holds descriptive data for one content item. Instances are filled through setters after the
 * empty constructor, and they move between Android components as a Parcelable. Besides plain
 * accessors, the class builds three composite strings by joining fields with fixed separators.
 * writeToParcel and the Parcel constructor must list the fields in exactly the same order, because
 * a Parcel stores values by position, not by name.
 */
package id.brisaza.exoplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentMetaData implements Parcelable {
    private String contentTitle;
    private String categoryId;
    private String subcategoryId;

    private String contentId;
    private String contentCoreId;
    private String contentTags;
    private String contentAttribute;
    private String contentUri;
    private String contentEps;
    private String contentDesc;
    private String contentImgUrl;
    private int viewsCount;

    /**
     * Used to build instances through the setters; every String field starts null and viewsCount
     * starts at 0.
     */
    public ContentMetaData() {

    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentCoreId() {
        return contentCoreId;
    }

    public void setContentCoreId(String contentCoreId) {
        this.contentCoreId = contentCoreId;
    }

    public String getContentTags() {
        return contentTags;
    }

    public void setContentTags(String contentTags) {
        this.contentTags = contentTags;
    }

    public String getContentAttribute() {
        return contentAttribute;
    }

    public void setContentAttribute(String contentAttribute) {
        this.contentAttribute = contentAttribute;
    }

    public String getContentUri() {
        return contentUri;
    }

    public void setContentUri(String contentUri) {
        this.contentUri = contentUri;
    }

    /**
     * String.format renders a null field as the text "null", so categoryId "5" with no subcategory
     * gives "5,null".
     */
    public String getParentId() {
        return String.format("%s,%s", categoryId, subcategoryId);
    }

    /**
     * Joins with a single pipe, so contentId "12" and contentCoreId "A7" give "12|A7".
     */
    public String getIds() {
        return String.format("%s|%s", contentId, contentCoreId);
    }

    /**
     * Appends the episode after a double pipe only when contentEps is set, so "Title" and "3" give
     * "Title||3". Otherwise it returns the plain title, which may itself be null.
     */
    public String getFullTitle() {
        if (contentEps != null)
            return String.format("%s||%s", contentTitle, contentEps);
        else return contentTitle;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
    }

    public String getContentEps() {
        return contentEps;
    }

    public void setContentEps(String contentEps) {
        this.contentEps = contentEps;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public String getContentImgUrl() {
        return contentImgUrl;
    }

    public void setContentImgUrl(String contentImgUrl) {
        this.contentImgUrl = contentImgUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentTitle);
        dest.writeString(this.categoryId);
        dest.writeString(this.subcategoryId);
        dest.writeString(this.contentId);
        dest.writeString(this.contentCoreId);
        dest.writeString(this.contentTags);
        dest.writeString(this.contentAttribute);
        dest.writeString(this.contentUri);
        dest.writeString(this.contentEps);
        dest.writeString(this.contentDesc);
        dest.writeString(this.contentImgUrl);
        dest.writeInt(this.viewsCount);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; swapping two lines silently exchanges
     * their values.
     */
    protected ContentMetaData(Parcel in) {
        this.contentTitle = in.readString();
        this.categoryId = in.readString();
        this.subcategoryId = in.readString();
        this.contentId = in.readString();
        this.contentCoreId = in.readString();
        this.contentTags = in.readString();
        this.contentAttribute = in.readString();
        this.contentUri = in.readString();
        this.contentEps = in.readString();
        this.contentDesc = in.readString();
        this.contentImgUrl = in.readString();
        this.viewsCount = in.readInt();
    }

    /**
     * Android requires this static CREATOR field to rebuild instances from a Parcel; newArray
     * creates typed arrays for it.
     */
    public static final Parcelable.Creator<ContentMetaData> CREATOR = new Parcelable.Creator<ContentMetaData>() {
        @Override
        public ContentMetaData createFromParcel(Parcel source) {
            return new ContentMetaData(source);
        }

        @Override
        public ContentMetaData[] newArray(int size) {
            return new ContentMetaData[size];
        }
    };
}
