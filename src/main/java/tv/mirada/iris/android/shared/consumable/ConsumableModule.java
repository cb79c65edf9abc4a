package tv.mirada.iris.android.shared.consumable;

import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Product;

public class ConsumableModule {
    public static boolean isConsumable(Product product) {
        return (product != null)
                && (product.currency == null
                        || product.description == null
                        || product.currency.equals("FREE") && product.description.equals("PACKAGE"));
    }

    /** A delivery is consumable when any of its products is. */
    public static boolean isConsumable(ContentDelivery delivery) {
        if (delivery == null || delivery.products == null) {
            return false;
        }
        for (Object product : delivery.products) {
            if (product instanceof Product && isConsumable((Product) product)) {
                return true;
            }
        }
        return false;
    }

    /** A product sold through a service (it names the core service that grants it). */
    public static boolean isServiceProduct(Product product) {
        return product != null && product.coreService != null;
    }

    /** A subscription product (SVOD), as opposed to a rental or a free product. */
    public static boolean isSubscription(Product product) {
        return product != null && "SUBSCRIPTION".equals(product.currency);
    }

    /** A product offered for free. */
    public static boolean isFree(Product product) {
        return product != null && "FREE".equals(product.currency);
    }
}
