package tv.mirada.iris.android.androidinterface.model;

// Named explicitly: java.lang.Package would otherwise be taken for this package's Package.
import tv.mirada.iris.android.androidinterface.model.Package;

import java.io.Serializable;
import java.util.List;

/**
 * The packages a delivery is sold in.
 */
public class PackageList implements Serializable {
	private static final long serialVersionUID = 1L;

	public final List<Package> packages;

	public PackageList(List<Package> packages) {
		this.packages = packages;
	}
}
