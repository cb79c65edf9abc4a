package tv.mirada.iris.android.shared.delivery;

import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Product;

/**
 * A delivery of a content offered for selection, with the product that sells it (null when no
 * product is involved, e.g. a free delivery).
 */
public class ProductDelivery<P extends Product, T extends ContentDelivery> {
    public final P product;
    public final T delivery;

    public ProductDelivery(P product, T delivery) {
        this.product = product;
        this.delivery = delivery;
    }

    @Override
    public String toString() {
        return "ProductDelivery{product=" + product + ", delivery=" + delivery + '}';
    }
}
