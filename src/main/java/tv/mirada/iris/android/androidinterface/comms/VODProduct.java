/*
 * Product subtype that adds no members of its own.
 */
package tv.mirada.iris.android.androidinterface.comms;

import tv.mirada.iris.android.androidinterface.model.Product;

public class VODProduct extends Product {
}
