/*
 * A ConstraintLayout helper that copies its own visibility and elevation onto the views whose ids
 * it holds. h() reads the XML attributes once to set two flags. onAttachedToWindow then applies
 * only the flagged properties, looking up each id in the parent layout. Subclasses supply
 * applyLayout, and setVisibility and setElevation call d() once the helper's own value is stored.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * This helper delegates visibility/elevation to ids.
 * 
 * <p>This helper allow you to propagate visibility or elevation of the helper to the set ids
 */
public abstract class VisibilityHelper extends mb1 {

    public boolean hasVisibilityFlag;
    public boolean hasElevationFlag;

    @Override
    public void h(AttributeSet attrs) {
        super.h(attrs);
        // Without attributes both flags stay false, so onAttachedToWindow changes nothing.
        if (attrs != null) {

            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, ua7.b);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Only indices 6 and 22 of ua7.b act here; all other indices are ignored.
                if (index == 6) this.hasVisibilityFlag = true;
                else if (index == 22) this.hasElevationFlag = true;
            }
            // The TypedArray is released after the loop and must not be read afterwards.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void f(ConstraintLayout constraintLayout) {
        e(constraintLayout);
    }

    public abstract void applyLayout(h53 widget, int parentWidth, int parentHeight);

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hasVisibilityFlag || hasElevationFlag) {
            ViewParent parent = getParent();
            // Ids are resolved only through a ConstraintLayout parent; any other parent applies
            // nothing.
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Only the first this.c ids in this.a are used, and ids with no matching view are
                // skipped.
                for (int i = 0; i < this.c; i++) {
                    int id = this.a[i];
                    View elementById = (View) layout.a.get(id);
                    if (elementById != null) {
                        if (hasVisibilityFlag) {
                            elementById.setVisibility(visibility);
                        }
                        // Elevation adds to each view's existing translationZ, so 4 plus a helper
                        // elevation of 2 gives 6; zero or negative elevation leaves it unchanged.
                        if (hasElevationFlag && elevation > 0f) {
                            elementById.setTranslationZ(elementById.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        d();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        d();
    }

    protected VisibilityHelper() {
        super(null);
    }
}
