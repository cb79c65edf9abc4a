package tv.mirada.iris.android.androidinterface.model;

// Named explicitly: java.lang.Package would otherwise be taken for this package's Package.
import tv.mirada.iris.android.androidinterface.model.Package;

/**
 * A product that sells a whole package of contents.
 */
public class PackageProduct extends Product {
	private static final long serialVersionUID = 1L;

	public Package pkg;
}
