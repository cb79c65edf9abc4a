/*
 * Product subtype that adds nothing beyond its serialization version id.
 */
package tv.mirada.iris.android.androidinterface.model;

public class PPVProduct extends Product {
	private static final long serialVersionUID = 1L;
}
