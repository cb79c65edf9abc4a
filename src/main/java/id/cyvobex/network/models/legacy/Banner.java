/*
 * Holds one banner entry read from JSON and answers which kind of banner it is by comparing its
 * type code with fixed code strings. The string fields start as empty strings, id as "0" and
 * content as a new Content, so a key missing from the JSON leaves these defaults in place. Only
 * deeplinkCategory has no default and stays null when its key is absent. The is* checks are
 * exclusive, because each compares the single type value against a different code.
 */
package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.nextgen.deeplinkcategory.DeeplinkCategory;

public class Banner {
    @Expose
    @SerializedName("id")
    private String id = "0";

    @Expose
    @SerializedName("image_url")
    private String imageUrl = "";

    @Expose
    @SerializedName("type")
    private String type = "";

    @Expose
    @SerializedName("title")
    private String title = "";

    @Expose
    @SerializedName("deeplink")
    private String deeplink = "";

    @Expose
    @SerializedName("deeplink_category")
    private DeeplinkCategory deeplinkCategory;

    @Expose
    @SerializedName("content")
    private Content content = new Content();

    @Expose
    @SerializedName("image_popup")
    private String imagePopup = "";

    @Expose
    @SerializedName("next_url")
    private String nextUrl = "";

    /**
     * Type codes compared with the type field; a value outside these five, including the empty
     * default, makes every is* check return false.
     */
    private final String TYPE_BANNER_CONTENT = "2";
    private final String TYPE_BANNER_IMAGE = "3";
    private final String TYPE_BANNER_URL = "4";
    private final String TYPE_BANNER_OPEN_PAGE = "5";
    private final String TYPE_BANNER_BOOKS = "11";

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

    public String getDeeplink() {
        return deeplink;
    }

    public DeeplinkCategory getDeeplinkCategory() {
        return deeplinkCategory;
    }

    public Content getContent() {
        return content;
    }
    /**
     * Exact string match, so "2" is a content banner but " 2" or 2 sent as a number and read back
     * differently would not be; a JSON null type throws NullPointerException here.
     */
    public boolean isContent(){
        return type.equals(TYPE_BANNER_CONTENT);
    }
    public String getImagePopup() {
        return imagePopup;
    }
    /**
     * For example, type "3" makes this true and isContent, isUrl, isOpenPage and isBooks false.
     */
    public boolean isImagePopup(){
        return type.equals(TYPE_BANNER_IMAGE);
    }
    public String getNextUrl() {
        return nextUrl;
    }
    public boolean isUrl(){
        return type.equals(TYPE_BANNER_URL);
    }
    public boolean isOpenPage(){
        return type.equals(TYPE_BANNER_OPEN_PAGE);
    }
    public boolean isBooks(){
        return type.equals(TYPE_BANNER_BOOKS);
    }
}
