/*
 * Describes where a content item's images live and how many exist for each image kind and size,
 * and turns that into image URLs. The full constructor normalises the path parts and stores one
 * count record per kind; the poster and snapshot variants share one record. It then builds one
 * locator per counted image right away, while the getters build locators on demand from the same
 * fields. readFrom rebuilds an instance from a binary stream, starting from the all-zero counts of
 * the no-argument constructor. URLs are formed as urlBase + imagePath + dir + kind folder + size
 * folder + image number.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import tv.mirada.iris.android.androidinterface.util.SerializerUtils;

public class Images implements Serializable {
	private static final long serialVersionUID = 1L;
	public String urlBase;
	public String imagePath;
	public String dir;

	/**
	 * Final, and filled with an entry for every ImageType by the no-argument constructor, so get()
	 * returns null only when readFrom has stored an explicit null.
	 */
	public final EnumMap<ImageType, ImageCountBySize> imageCountBySizeMap = new EnumMap<>(ImageType.class);

	/**
	 * Holds every image URL built by the full constructor, in the order kinds and sizes are
	 * processed; readFrom replaces the whole list.
	 */
	public List<URLImageLocator> urlImageLocators;

	public Images() {
		// One zero-count instance is shared by all types; the constructor and readFrom replace it
		// with put rather than changing it.
		ImageCountBySize noneSized = new ImageCountBySize(0, 0, 0, 0);
		for (ImageType t : ImageType.values()) {
			imageCountBySizeMap.put(t, noneSized);
		}
		urlImageLocators = new ArrayList<>();
	}

	public Images(String urlBase, String imagePath, String dir, ImageCountBySize posterImagesBySize,
			ImageCountBySize snapshotImagesBySize, ImageCountBySize backgroundImagesBySize, ImageCountBySize logoImagesBySize) {
		this();
		this.urlBase = urlBase;
		// imagePath and dir must be non-null; each gets a trailing slash only if it lacks one, so
		// "img" becomes "img/" while "img/" stays as it is.
		this.imagePath = imagePath + (imagePath.endsWith("/") ? "" : "/");
		this.dir = dir + (dir.endsWith("/") ? "" : "/");

		// The path fields above are assigned before any addLocatorsForSize call because addLocator
		// concatenates them into each URL. A null count record leaves that kind at zero counts and
		// adds no locators.
		if (posterImagesBySize != null) {
			imageCountBySizeMap.put(ImageType.POSTER, posterImagesBySize);
			imageCountBySizeMap.put(ImageType.BIG_POSTER, posterImagesBySize);
			imageCountBySizeMap.put(ImageType.JUMBO_POSTER, posterImagesBySize);
			addLocatorsForSize(posterImagesBySize, "POSTER/");
		}
		if (snapshotImagesBySize != null) {
			imageCountBySizeMap.put(ImageType.REDUCED_SNAPSHOT, snapshotImagesBySize);
			imageCountBySizeMap.put(ImageType.SNAPSHOT, snapshotImagesBySize);
			imageCountBySizeMap.put(ImageType.BIG_SNAPSHOT, snapshotImagesBySize);
			imageCountBySizeMap.put(ImageType.JUMBO_SNAPSHOT, snapshotImagesBySize);
			addLocatorsForSize(snapshotImagesBySize, "SNAPSHOT/");
		}
		if (backgroundImagesBySize != null) {
			imageCountBySizeMap.put(ImageType.BACKGROUND, backgroundImagesBySize);
			addLocatorsForSize(backgroundImagesBySize, "BACKGROUND/");
		}

		if (logoImagesBySize != null) {
			imageCountBySizeMap.put(ImageType.LOGO, logoImagesBySize);
			addLocatorsForSize(logoImagesBySize, "LOGO/");
		}
	}

	/**
	 * Hashes the same five fields that equals compares, so equal instances hash alike.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dir == null) ? 0 : dir.hashCode());
		result = prime * result + ((imageCountBySizeMap == null) ? 0 : imageCountBySizeMap.hashCode());
		result = prime * result + ((imagePath == null) ? 0 : imagePath.hashCode());
		result = prime * result + ((urlBase == null) ? 0 : urlBase.hashCode());
		result = prime * result + ((urlImageLocators == null) ? 0 : urlImageLocators.hashCode());
		return result;
	}

	/**
	 * Requires exactly the same class, then compares dir, the counts map, imagePath, urlBase and
	 * the locator list, with two nulls counting as equal.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Images other = (Images) obj;
		if (dir == null) {
			if (other.dir != null)
				return false;
		} else if (!dir.equals(other.dir))
			return false;
		if (imageCountBySizeMap == null) {
			if (other.imageCountBySizeMap != null)
				return false;
		} else if (!imageCountBySizeMap.equals(other.imageCountBySizeMap))
			return false;
		if (imagePath == null) {
			if (other.imagePath != null)
				return false;
		} else if (!imagePath.equals(other.imagePath))
			return false;
		if (urlBase == null) {
			if (other.urlBase != null)
				return false;
		} else if (!urlBase.equals(other.urlBase))
			return false;
		if (urlImageLocators == null) {
			if (other.urlImageLocators != null)
				return false;
		} else if (!urlImageLocators.equals(other.urlImageLocators))
			return false;
		return true;
	}

	@Override
	public final String toString() {
		return "Images{" +
				"urlBase='" + urlBase + '\'' +
				", imagePath='" + imagePath + '\'' +
				", dir='" + dir + '\'' +
				", imageCountBySizeMap=" + imageCountBySizeMap +
				", urlImageLocators=" + urlImageLocators +
				'}';
	}

	/**
	 * Returns dir + "SNAPSHOT/m/0", the path of the first medium snapshot, with no urlBase or
	 * imagePath prefix and no check that such an image is counted.
	 */
	public final String getDefaultSnapshotUrl() {
		String folder = getPathForType(ImageType.SNAPSHOT);
		String sizepath = getSizePath(ImageSize.M);

		return dir + folder + sizepath + 0;
	}

	/**
	 * Returns a locator for image 0 of the given kind and size, or null when the kind has no count
	 * record or its count for that size is zero or less.
	 */
	public final URLImageLocator getLocatorForSize(ImageType type, ImageSize imageSize) {
		ImageCountBySize size = imageCountBySizeMap.get(type);

		if (size == null ||
				(Integer) size.sizeCounts.get(imageSize) <= 0) {
			return null;
		}

		String folder = getPathForType(type);
		String sizepath = getSizePath(imageSize);
		return new URLImageLocator(urlBase + imagePath + dir + folder + sizepath + 0);
	}

	/**
	 * Returns null when the map is null, when the kind has no record, or when every size count is
	 * zero.
	 */
	public final URLImageLocator getLocatorForType(ImageType type) {
		if (imageCountBySizeMap != null) {

			ImageCountBySize size = imageCountBySizeMap.get(type);

			if(size==null) {
				return null;
			}

			// Collects, in S, M, L, XL order, each size whose count is positive; for counts (0, 3,
			// 2, 0) the list is [M, L].
			ArrayList<ImageSize> list = new ArrayList<ImageSize>(4);

			if (size.getSmallCount() > 0) {
				list.add(ImageSize.S);
			}
			if (size.getMediumCount() > 0) {
				list.add(ImageSize.M);
			}
			if (size.getLargeCount() > 0) {
				list.add(ImageSize.L);
			}
			if (size.getExtraLargeCount() > 0) {
				list.add(ImageSize.XL);
			}
			if (list.isEmpty()) {
				return null;
			}
			String folder = getPathForType(type);
			// The URL keeps the literal "{image-size}/" placeholder for image 0, and the list of
			// available sizes travels with it.
			return new URLImageLocator(urlBase + imagePath + dir +
											   folder + "{image-size}/" + 0,
									   type,
									   list.toArray(new ImageSize[0]));

		}
		return null;
	}

	/**
	 * Maps every poster variant to POSTER/ and every snapshot variant to SNAPSHOT/; a type not
	 * listed gets null, and a null type makes the switch throw NullPointerException.
	 */
	public static String getPathForType(ImageType type) {
		String folder = null;
		switch (type) {
			case POSTER:
			case BIG_POSTER:
			case JUMBO_POSTER:
				folder = "POSTER/";
				break;

			case SNAPSHOT:
			case BIG_SNAPSHOT:
			case JUMBO_SNAPSHOT:
			case REDUCED_SNAPSHOT:
				folder = "SNAPSHOT/";
				break;

			case BACKGROUND:
				folder = "BACKGROUND/";
				break;

			case LOGO:
				folder = "LOGO/";
				break;
		}
		return folder;
	}

	/**
	 * Appends locators size by size in S, M, L, XL order and numbers from 0 within each size. With
	 * a small count of 2 and a medium count of 1 under "POSTER/", it adds .../POSTER/s/0,
	 * .../POSTER/s/1 and .../POSTER/m/0. It must run after urlBase, imagePath and dir are set.
	 */
	public final void addLocatorsForSize(ImageCountBySize size, String sizefolder) {
		String sizedir = "s/";
		for (int i = 0; i < size.getSmallCount(); i++) {
			addLocator(i, sizefolder, sizedir);
		}
		sizedir = "m/";
		for (int i = 0; i < size.getMediumCount(); i++) {
			addLocator(i, sizefolder, sizedir);
		}
		sizedir = "l/";
		for (int i = 0; i < size.getLargeCount(); i++) {
			addLocator(i, sizefolder, sizedir);
		}
		sizedir = "xl/";
		for (int i = 0; i < size.getExtraLargeCount(); i++) {
			addLocator(i, sizefolder, sizedir);
		}
	}

	/**
	 * Returns the size folder used in URLs, or null for a size the switch does not match.
	 */
	public static String getSizePath(ImageSize imageSize) {
		switch (imageSize) {
			case S:
				return "s/";
			case M:
				return "m/";
			case L:
				return "l/";
			case XL:
				return "xl/";

		}
		return null;
	}

	/**
	 * Reads the path fields at call time, so a field that is still null would appear as the text
	 * "null" in the URL.
	 */
	public final void addLocator(int imageNumber, String sizefolder, String sizedir) {
		urlImageLocators.add(new URLImageLocator(urlBase + imagePath + dir + sizefolder + sizedir + imageNumber));
	}

	/**
	 * Reads the fields in a fixed order: three nullable strings, an int entry count, then for each
	 * entry a type name, a presence flag and, when the flag is set, four ints, and finally the
	 * locator list. Types absent from the stream keep the zero counts from the no-argument
	 * constructor. An unknown type name makes ImageType.valueOf throw.
	 */
	public static Images readFrom(DataInputStream dis) throws IOException {
		Images ret = new Images();
		ret.urlBase = SerializerUtils.readNullableString(dis);
		ret.imagePath = SerializerUtils.readNullableString(dis);
		ret.dir = SerializerUtils.readNullableString(dis);

		//imagesizemap
		int sz = dis.readInt();
		for (int i = 0; i < sz; i++) {
			ImageType tt = ImageType.valueOf(SerializerUtils.readNullableString(dis));
			boolean value = dis.readBoolean();

			if (value) {
				// Java evaluates arguments left to right, so the four ints are passed in the order
				// they appear in the stream.
				ImageCountBySize bySize = new ImageCountBySize(dis.readInt(),
															   dis.readInt(),
															   dis.readInt(),
															   dis.readInt()
				);
				ret.imageCountBySizeMap.put(tt, bySize);
			} else {
				// A false flag stores an explicit null, which getLocatorForSize and
				// getLocatorForType treat as having no images.
				ret.imageCountBySizeMap.put(tt, null);
			}
		}

		// The element reader records any IOException instead of throwing it and returns null for
		// that element; the first recorded failure is rethrown once the list has been read.
		ArrayList<IOException> exceptions = new ArrayList<>(1);
		ret.urlImageLocators = SerializerUtils.readList(dis, (dataInputStream -> {
			try {
				return URLImageLocator.read(dataInputStream);
			} catch (IOException e) {
				exceptions.add(e);
			}
			return null;
		}));

		if (exceptions.size() > 0) {
			throw exceptions.get(0);
		}
		return ret;
	}
}
