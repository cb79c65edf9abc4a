package tv.mirada.iris.uiframework.utils;

import tv.mirada.iris.android.androidinterface.model.Product;

public class ConsumableModule {
    public static boolean isConsumable(Product product) {
        return (product != null)
                && (product.currency == null
                        || product.description == null
                        || product.currency.equals("FREE") && product.description.equals("PACKAGE"));
    }
}
