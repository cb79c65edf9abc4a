package tv.mirada.iris.android.androidinterface.model;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

import tv.mirada.iris.android.androidinterface.util.SerializerUtils;

/**
 * Locates an image of an installed application (its icon by default) by package name, for cells
 * of device content that carry no image URL.
 */
public class AppImageLocator extends ImageLocator implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String packageName;
    public final AppImageType imageType;

    public AppImageLocator(String packageName) {
        this(packageName, AppImageType.ICON);
    }

    public AppImageLocator(String packageName, AppImageType imageType) {
        this.packageName = packageName;
        this.imageType = imageType;
    }

    /**
     * Writes the package name, then the image type name.
     */
    @Override
    public void writeTo(DataOutputStream os) throws IOException {
        SerializerUtils.writeNullableString(os, packageName);
        SerializerUtils.writeNullableString(os, imageType == null ? null : imageType.name());
    }
}
