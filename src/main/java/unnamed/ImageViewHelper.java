/*
 * Keeps an ImageView's drawable and its tint in step: loadAttributes reads the styled image, tint
 * list and tint mode from XML, setImageResourceCompat swaps the drawable from a resource id, and
 * applyImageTint reapplies the stored ImageTintInfo to whatever drawable is showing. Each drawable
 * passes through DrawableHelper.fixDrawable before use.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class ImageViewHelper {
    /**
     * Null until set outside this class; while it is null, applyImageTint leaves the drawable
     * untouched.
     */
    public ImageTintInfo imageTint;
    public final ImageView view;
    public int resourceId = 0;

    public ImageViewHelper(ImageView imageView) {
        this.view = imageView;
    }

    public final void applyImageTint() {
        Drawable drawable = this.view.getDrawable();
        if (drawable != null) {
            DrawableHelper.fixDrawable(drawable);
        }
        // Passes the view's current drawable state, so the tint can follow state changes; with no
        // drawable or no tint info this does nothing.
        if (drawable != null) {
            ImageTintInfo tintInfo = this.imageTint;
            if (tintInfo != null) {
                DrawableTintHelper.applyTint(drawable, tintInfo, this.view.getDrawableState());
            }
        }
    }

    public final void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        ImageView imageView = this.view;
        Context context = imageView.getContext();
        int[] attrs = StyleableAttrs2.IMAGE_VIEW_ATTRS;
        ThemedTypedArray themedTypedArray = ThemedTypedArray.obtainStyledAttributes(context, attributeSet, attrs, defStyleAttr);
        // Records this styleable's attribute data on the view before any value is read.
        ViewAttributeHelper.saveAttributeDataForStyleable(imageView, imageView.getContext(), attrs, attributeSet, (TypedArray) themedTypedArray.typedArray, defStyleAttr);
        try {
            Drawable drawable = imageView.getDrawable();
            // Only a view with no drawable yet takes the one from attribute index 1, so an image
            // set earlier in code wins over the XML one; -1 marks an absent attribute.
            if (drawable == null) {
                int resourceId = themedTypedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = ResourceLoader.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            if (themedTypedArray.hasValue(2)) {
                ImageViewTintHelper.setImageTintList(imageView, themedTypedArray.getColorStateList(2));
            }
            if (themedTypedArray.hasValue(3)) {
                // Reads the mode as an int, with -1 when it is missing, and hands it to
                // parseTintMode with null as the fallback.
                ImageViewTintHelper.setImageTintMode(imageView, DrawableHelper.parseTintMode(themedTypedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally returns the typed array even if a lookup above throws.
            themedTypedArray.recycle();
        }
    }

    public final void setImageResourceCompat(int resId) {
        ImageView imageView = this.view;
        Drawable drawable;
        // Zero clears the image, because the view is then given a null drawable.
        if (resId != 0) {
            drawable = ResourceLoader.getDrawable(imageView.getContext(), resId);
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
        } else {
            drawable = null;
        }
        imageView.setImageDrawable(drawable);
        // Re-tints the newly set drawable, which would otherwise show without the stored tint.
        applyImageTint();
    }
}
