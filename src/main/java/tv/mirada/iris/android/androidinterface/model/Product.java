/*
 * Mutable record of one purchasable offer, filled field by field after the no-argument
 * constructor. isDownloadable simply reports the purchased flag. Equality and hashing use only
 * productId, code, description, currency, price, the validity window and purchased. priceText,
 * category, coreService, imageUrl and voucher play no part, so two products differing only in
 * those are equal and hash alike.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A purchasable offer of a content (VOD, PPV or package), with its price and purchase window.
 */
public class Product implements Serializable {

    private static final long serialVersionUID = 1L;

    public String productId;
    public String code;
    public String description;
    public String currency;
    public String priceText;
    public String category;
    /**
     * Price is kept as text next to priceText, and only this field takes part in equality.
     */
    public String price;
    public Date validFrom;
    public Date validTo;
    public CoreService coreService;
    public String imageUrl;
    public Voucher voucher;
    /** Set when the product can be downloaded and played. */
    public boolean purchased;

    public Product() {
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * There is no separate downloadable state; this reads the purchased flag directly.
     */
    public boolean isDownloadable() {
        return purchased;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check keeps a PackageProduct from equalling a plain Product, though its
        // added pkg field is never compared.
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        return purchased == product.purchased &&
               Objects.equals(productId, product.productId) &&
               Objects.equals(code, product.code) &&
               Objects.equals(description, product.description) &&
               Objects.equals(currency, product.currency) &&
               Objects.equals(price, product.price) &&
               Objects.equals(validFrom, product.validFrom) &&
               Objects.equals(validTo, product.validTo);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal products share a hash.
        return Objects.hash(productId, code, description, currency, price, validFrom, validTo, purchased);
    }

    @Override
    public String toString() {
        return "Product{" +
               "productId='" + productId + '\'' +
               ", code='" + code + '\'' +
               ", description='" + description + '\'' +
               ", currency='" + currency + '\'' +
               ", price='" + price + '\'' +
               ", validFrom=" + validFrom +
               ", validTo=" + validTo +
               ", purchased=" + purchased +
               '}';
    }
}
