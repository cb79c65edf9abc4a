package tv.mirada.iris.uiframework.core.image;

import android.content.Context;

import tv.mirada.iris.android.androidinterface.model.ImageSize;
import tv.mirada.iris.android.androidinterface.model.ImageType;
import tv.mirada.iris.android.androidinterface.model.Images;
import tv.mirada.iris.android.androidinterface.model.URLImageLocator;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;

/**
 * Class to help with the image request.
 */
public class ImageHelper {

    /**
     * Return the required URLImageLocator for given item.
     * If image loading configuration has been set up to always fallback to medium size images,
     * then return medium images for snapshots and posters instead of the requested size.
     *
     * @param images       Images of the item.
     * @param imageType    Type of image requested
     * @param context      Current context
     * @return URLImageLocator, or null if images or context is null
     */
    public static URLImageLocator getImageLocator(Images images, ImageType imageType, Context context) {
        if (images != null && context != null) {
            // This locator is ignored when the forced medium-size rule below applies.
            URLImageLocator urlImageLocator = images.getLocatorForType(imageType);
            // Only snapshots and posters are switched to ImageSize.M; every other type keeps its
            // default locator.
            if (CapabilityDecisions.getDefault().getForceSmallImages() && (imageType == ImageType.SNAPSHOT || imageType == ImageType.POSTER)) {
                return images.getLocatorForSize(imageType, ImageSize.M);
            }
            return urlImageLocator;
        }
        // A null images or context yields null rather than an exception, so callers must handle
        // null.
        return null;
    }

}
