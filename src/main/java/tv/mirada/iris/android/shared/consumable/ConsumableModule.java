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
}
