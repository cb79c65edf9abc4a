/*
 * Bundles a product with the user's purchase of it, if any, a related VOD programme, and an active
 * flag.
 */
package tv.mirada.iris.uiframework.domain;

import tv.mirada.iris.android.androidinterface.model.Product;
import tv.mirada.iris.android.androidinterface.model.Purchase;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;

public class InfoProduct  {
    public Product product;
    public Purchase purchase;
    public VODProgramme vodProgramme;
    public boolean active;
}
