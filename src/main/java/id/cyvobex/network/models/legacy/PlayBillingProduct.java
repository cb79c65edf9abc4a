/*
 * Read-only description of a purchasable product with five string fields.
 */
package id.cyvobex.network.models.legacy;

public class PlayBillingProduct {
    /**
     * Each field starts as an empty string, so the getters return "" rather than null while
     * nothing replaces these values.
     */
    private String description = "";
    private String price = "";
    private String sku = "";
    private String title = "";
    private String type = "";

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
