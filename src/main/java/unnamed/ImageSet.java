/*
 * Records where a content item's images live and how many exist for each image type and size, and
 * turns that into image URLs. Each URL is urlBase + imagePath + dir + type folder + size folder +
 * image index, so imagePath and dir are kept ending in a slash. The full constructor stores counts
 * per type group and lists every URL up front in urls. getLocator and getTemplate build single
 * URLs on demand from the same counts. read restores an instance from a binary stream in a fixed
 * field order.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.ImageLocator;
import tv.mirada.iris.android.androidinterface.model.ImageType;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

public final class ImageSet implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String urlBase;
	public String imagePath;
	public String dir;
	public List<ImageLocator> urls;
	
	/**
	 * Every ImageType key starts mapped to one shared all-zero ImageCounts, so types that are
	 * never set give zero counts rather than null, unless read stores an explicit null.
	 */
	public final EnumMap<ImageType, ImageCounts> imageCountBySizeMap = new EnumMap<>(ImageType.class);
	
	public ImageSet() {
		final ImageCounts emptyImageCount = new ImageCounts(0, 0, 0, 0);
		for (final ImageType imageType : ImageType.values()) {
			this.imageCountBySizeMap.put(imageType, emptyImageCount);
		}
		
		this.urls = new ArrayList<>();
	}
	public ImageSet(String urlBase, String imagePath, String dir, ImageCounts poster,
			ImageCounts snapshot, ImageCounts background, ImageCounts logo) {
		// Runs first so the map holds zero counts and urls exists before addLocators appends to
		// it.
		this();
		
		this.urlBase = urlBase;
		// Adds a trailing slash only when it is missing, e.g. "img" becomes "img/" and "img/"
		// stays; a null imagePath or dir throws here.
		this.imagePath = StringUtils3.builderOf(imagePath).append(imagePath.endsWith("/")?"":"/").toString();
		this.dir = StringUtils3.builderOf(dir).append(dir.endsWith("/")?"":"/").toString();
		
		// The three poster types share one count object, but their URLs are listed once, under
		// POSTER/; snapshots work the same way across four types.
		if (poster != null) {
			this.imageCountBySizeMap.put(ImageType.POSTER, poster);
			this.imageCountBySizeMap.put(ImageType.BIG_POSTER, poster);
			this.imageCountBySizeMap.put(ImageType.JUMBO_POSTER, poster);
			this.addLocators(poster, "POSTER/");
		}
		if (snapshot != null) {
			this.imageCountBySizeMap.put(ImageType.REDUCED_SNAPSHOT, snapshot);
			this.imageCountBySizeMap.put(ImageType.SNAPSHOT, snapshot);
			this.imageCountBySizeMap.put(ImageType.BIG_SNAPSHOT, snapshot);
			this.imageCountBySizeMap.put(ImageType.JUMBO_SNAPSHOT, snapshot);
			this.addLocators(snapshot, "SNAPSHOT/");
		}
		if (background != null) {
			this.imageCountBySizeMap.put(ImageType.BACKGROUND, background);
			this.addLocators(background, "BACKGROUND/");
		}
		if (logo != null) {
			this.imageCountBySizeMap.put(ImageType.LOGO, logo);
			this.addLocators(logo, "LOGO/");
		}
	}
	
	// mapped by ImageType ordinal: 0-2 posters, 3-6 snapshots, 11 background, 12 logo
	public static String typeDirectory(ImageType imageType) {
		// Relies on the declaration order of the ImageType constants; reordering them changes
		// which folder is returned.
		switch (imageType.ordinal()) {
			case 0:
			case 1:
			case 2:
				return "POSTER/";
			
			case 3:
			case 4:
			case 5:
			case 6:
				return "SNAPSHOT/";
				
			case 11:
				return "BACKGROUND/";
				
			case 12:
				return "LOGO/";

			default:
				return null;
		}
	}
	
	// mapped by ScreenSize ordinal
	public static String sizeDirectory(ScreenSize size) {
		switch (size.ordinal()) {
			case 0:
				return "s/";
			case 1:
				return "m/";
			case 2:
				return "l/";
			case 3:
				return "xl/";

			default:
				return null;
		}
	}
	/**
	 * Appends one URL per counted image, sizes in the order s, m, l, xl, each numbered from 0; a
	 * small count of 2 and a medium count of 1 add .../s/0, .../s/1 and .../m/0.
	 */
	public final void addLocators(final ImageCounts imageCounts, String typeDir) {
		int i = 0;
		
		for (i=0;i<imageCounts.smallCount();i++)
			addLocator(i, typeDir, "s/");

		for (i=0;i<imageCounts.mediumCount();i++)
			addLocator(i, typeDir, "m/");

		for (i=0;i<imageCounts.largeCount();i++)
			addLocator(i, typeDir, "l/");

		for (i=0;i<imageCounts.xlCount();i++)
			addLocator(i, typeDir, "xl/");
		
	}
	
	public final void addLocator(int imgIndex, String typeDir, String sizeDir) {
		// Reads urlBase, imagePath and dir at call time, so they must be set before any locator is
		// added.
		String url = (this.urlBase + this.imagePath + this.dir + typeDir + sizeDir + imgIndex);
		this.urls.add(new ImageLocator(url));
	}

	/**
	 * Builds only dir + type folder + size folder + "0" for the medium snapshot, without urlBase
	 * or imagePath.
	 */
	final public String defaultUrl() {
		final ImageType type = ImageType.SNAPSHOT;
		final ScreenSize size = ScreenSize.M;
		
		final String dir = typeDirectory(type);
		final String sizeDir = sizeDirectory(size);
		final String imageUrl = this.dir + dir + sizeDir + "0";
		
		return imageUrl;
	}
	
	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ImageSet other = (ImageSet) obj;
		// Compares the same five fields that hashCode mixes, so equal objects hash alike; urls
		// must match in order, since List.equals compares by position.
		if (this.dir == null) {
			if (other.dir != null)
				return false;
		} else if (!this.dir.equals(other.dir))
			return false;
		if (this.imageCountBySizeMap == null) {
			if (other.imageCountBySizeMap != null)
				return false;
		} else if (!this.imageCountBySizeMap.equals(other.imageCountBySizeMap))
			return false;
		if (this.imagePath == null) {
			if (other.imagePath != null)
				return false;
		} else if (!this.imagePath.equals(other.imagePath))
			return false;
		if (this.urlBase == null) {
			if (other.urlBase != null)
				return false;
		} else if (!this.urlBase.equals(other.urlBase))
			return false;
		if (this.urls == null) {
			if (other.urls != null)
				return false;
		} else if (!this.urls.equals(other.urls))
			return false;
		return true;
	}
	
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.dir == null) ? 0 : this.dir.hashCode());
		result = prime * result + ((this.imageCountBySizeMap == null) ? 0 : this.imageCountBySizeMap.hashCode());
		result = prime * result + ((this.imagePath == null) ? 0 : this.imagePath.hashCode());
		result = prime * result + ((this.urlBase == null) ? 0 : this.urlBase.hashCode());
		result = prime * result + ((this.urls == null) ? 0 : this.urls.hashCode());
		
		return result;
	}
	
	@Override
	public final String toString() {
		return EnumNames.appendAndClose(new StringBuilder("Images{urlBase='").append(urlBase)
				.append("', imagePath='").append(imagePath)
				.append("', dir='").append(dir)
				.append("', imageCountBySizeMap=").append(imageCountBySizeMap)
				.append(", urlImageLocators="),
				urls, '}');
		
	}
	
	final public ImageLocator getLocator(ImageType type, ScreenSize size) {
		final ImageCounts versions = this.imageCountBySizeMap.get(type);
		// Null when the type has no counts or none for this size; otherwise the URL always points
		// at image index 0.
		if (versions==null || ((Integer) versions.countBySize.get(size)).intValue()<=0)
			return null;
		
		final String dir = typeDirectory(type);
		final String sizeDir = sizeDirectory(size);
		final String imageUrl = this.urlBase + this.imagePath + this.dir + dir + sizeDir + 0;
		
		return new ImageLocator(imageUrl);
	}
	
	final public ImageLocator getTemplate(ImageType type) {
		final ImageLocator result;
		final ImageCounts versions;
		if (imageCountBySizeMap==null || null==(versions=this.imageCountBySizeMap.get(type)))
			return null;
		
		// Keeps, in S, M, L, XL order, only the sizes that have images; counts of 0, 2, 0 and 1
		// give [M, XL].
		final List<ScreenSize> desiredSizes = new ArrayList<>(4);
		if (versions.smallCount()>0)
			desiredSizes.add(ScreenSize.S);
		if (versions.mediumCount()>0)
			desiredSizes.add(ScreenSize.M);
		if (versions.largeCount()>0)
			desiredSizes.add(ScreenSize.L);
		if (versions.xlCount()>0)
			desiredSizes.add(ScreenSize.XL);
		
		if (!desiredSizes.isEmpty()) {
			final String dir = typeDirectory(type);
			// The size folder stays as the literal {image-size}, and the allowed sizes are passed
			// alongside it.
			final String imageUrl = this.urlBase + this.imagePath + this.dir + dir + "{image-size}/0";
			final ScreenSize[] arr2 = desiredSizes.toArray(new ScreenSize[0]);
			
			result = new ImageLocator(imageUrl, type, arr2);
		} else {
			result = null;
		}
		
		return result;
	}
	
	/**
	 * Expects, in order: the urlBase, imagePath and dir strings, an int entry count, then for each
	 * entry an ImageType name, a presence flag and, if present, four ints, and finally the locator
	 * list.
	 */
	public static ImageSet read(final DataInputStream stream) {
		try {
			final ImageSet result = new ImageSet();
			
			result.urlBase = ContextUtilsKt.readString(stream);
			result.imagePath = ContextUtilsKt.readString(stream);
			result.dir = ContextUtilsKt.readString(stream);
			
			int size =  stream.readInt();
			for(int i = 0; i < size; i++){
				
				// An unknown type name makes valueOf throw IllegalArgumentException, which this
				// method does not catch.
				ImageType key = ImageType.valueOf(ContextUtilsKt.readString(stream));
				final boolean exist =  stream.readBoolean();
				if(exist){
					
					ImageCounts value = new ImageCounts(stream.readInt(),
							stream.readInt(), stream.readInt(), stream.readInt());
					
					result.imageCountBySizeMap.put(key, value);
					
				} else {
					// An absent entry stores null instead of the zero counts, so getLocator and
					// getTemplate then return null for that type.
					result.imageCountBySizeMap.put(key, null);
				}
			}
			// The reader lambda cannot throw IOException, so each failure is collected and its
			// element is returned as null; the first failure is rethrown once the list has been
			// read.
			final java.util.List<IOException> exceptionsBus = new ArrayList<>(1);
			result.urls = ContextUtilsKt.readList(stream, ((str) -> {
				try {
					return ImageLocator.read(str);
				} catch (IOException e) {
					exceptionsBus.add(e);
					return null;
				}
			}));
			
			if (exceptionsBus.size()>0)
				throw exceptionsBus.get(0);
			
			return result;
		} catch (IOException e) {
			// Rethrows the IOException unchecked, so callers receive it without a throws clause.
			throw sneakyThrow(e);
		}
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
