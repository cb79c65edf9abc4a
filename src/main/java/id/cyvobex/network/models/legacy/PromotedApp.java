/*
 * Describes one promoted app for Gson: id, name, two description variants, Android package, iOS
 * package and deeplink, image URL and status. No field has an initializer, so every key the JSON
 * omits leaves its field null, and each field has a plain getter and setter.
 */
package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.SerializedName;

public class PromotedApp {

    /**
     * Boxed Integer, so a missing id reads as null rather than 0, and callers unboxing it must
     * check first.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("app_name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("description_en")
    private String descriptionEn;

    /**
     * The Java name differs from the JSON key: android_package is read into appPackage, and
     * getAppPackage and setAppPackage use it.
     */
    @SerializedName("android_package")
    private String appPackage;

    @SerializedName("ios_package")
    private String iosPackage;

    @SerializedName("ios_deeplink")
    private String iosDeeplink;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Kept as the raw string from JSON; nothing here interprets its values.
     */
    @SerializedName("status")
    private String status;

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIosDeeplink() {
        return iosDeeplink;
    }

    public void setIosDeeplink(String iosDeeplink) {
        this.iosDeeplink = iosDeeplink;
    }

    public String getIosPackage() {
        return iosPackage;
    }

    public void setIosPackage(String iosPackage) {
        this.iosPackage = iosPackage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
