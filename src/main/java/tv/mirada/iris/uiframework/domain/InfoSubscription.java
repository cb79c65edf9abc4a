/*
 * Describes one subscription offer for display: order, key, texts, image, purchase and visibility
 * flags, with equality decided by the key alone.
 */
package tv.mirada.iris.uiframework.domain;

import tv.mirada.iris.android.androidinterface.model.Purchase;
import tv.mirada.iris.android.androidinterface.model.URLImageLocator;

public class InfoSubscription {
    public Integer order;

    public String key;
    public String title;
    public String description;
    public URLImageLocator imageLocator;

    public Purchase purchase;

    public boolean visible;
    public boolean selectable;
    public String label;

    /**
     * Returns -1 when no order is set, so entries without one get a value below any non-negative
     * order.
     */
    public final int getOrder() {
        return order != null ? order : -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof InfoSubscription)) {
            return false;
        }

        InfoSubscription infoSubscription = (InfoSubscription) o;

        // Compares keys only, so two entries with different titles but the same key are equal; a
        // null key on this object throws here.
        return key.equals(infoSubscription.key);

    }
}
