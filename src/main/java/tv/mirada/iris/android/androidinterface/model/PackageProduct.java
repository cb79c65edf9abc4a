package tv.mirada.iris.android.androidinterface.model;

/**
 * A product that sells a whole package of contents.
 */
public class PackageProduct extends Product {
	private static final long serialVersionUID = 1L;

	public Package pkg;
}
