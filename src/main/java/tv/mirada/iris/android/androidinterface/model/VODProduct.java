package tv.mirada.iris.android.androidinterface.model;

/**
 * A product that rents or sells one VOD content.
 */
public class VODProduct extends Product {
	private static final long serialVersionUID = 1L;
}
