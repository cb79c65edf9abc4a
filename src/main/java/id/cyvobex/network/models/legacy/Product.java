/*
 * Read-only once Gson fills it, with only getters. The strings start empty, so an absent key
 * leaves "".
 */
package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.SerializedName;

/**
 * A purchasable package: its store sku, price text and the period it buys.
 */
public class Product {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("sku")
    private String sku = "";

    @SerializedName("price")
    private String price = "";

    /**
     * Has no initializer, so it is null when the key is absent.
     */
    @SerializedName("periode")
    private Periode periode;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public Periode getPeriode() {
        return periode;
    }
}
