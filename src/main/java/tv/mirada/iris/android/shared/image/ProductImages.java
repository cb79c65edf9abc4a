package tv.mirada.iris.android.shared.image;

import tv.mirada.iris.android.androidinterface.model.ImageLocator;

/**
 * The images that mark a product (a purchase option, an add-on, a channel): its logo, loaded
 * through an image locator, and the icon drawable shown while the logo loads or when there is none.
 */
public class ProductImages {

    /** The shared instance with no logo and no icon; callers compare against it by identity. */
    public static final ProductImages DEFAULT = new ProductImages();

    public ImageLocator logo;

    /** A drawable resource id, or 0 for none. */
    public int iconResId;
}
