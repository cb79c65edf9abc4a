/*
 * Layout parameters for a RelativeLayout child that also carry optional fractional sizes and
 * offsets read from XML. The attribute constructor reads each fraction attribute in a fixed order
 * and creates a FractionValues only when the first present one is found, so fractions stays null
 * when none are given. The no-argument constructor fills both dimensions with MATCH_PARENT and
 * leaves fractions null. setBaseAttributes reads width and height with a default of 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class FractionLayoutParams extends RelativeLayout.LayoutParams implements FractionParams {
    public FractionValues fractions;

    public FractionLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        FractionValues fractions = null;

        // The TypedArray obtained here is read by every step below and is recycled only once the
        // last attribute has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.FRACTION_LAYOUT);
        // With base and pbase both 1, getFraction returns the plain ratio, e.g. "25%" or "25%p"
        // gives 0.25. The -1.0 default marks an absent attribute, so an explicit value of exactly
        // -100% is treated as absent too.
        float left = typedArray.getFraction(9, 1, 1, -1.0f);
        if (left != -1.0f) {
            fractions = new FractionValues();
            this.fractions = fractions;
            fractions.left = left;
        }

        float right = typedArray.getFraction(1, 1, 1, -1.0f);
        if (right != -1.0f) {
            if (fractions == null) {
                fractions = new FractionValues();
                this.fractions = fractions;
            }

            fractions.right = right;
        }

        // The all-sides value sets top, bottom, start and end but not left or right. It is read
        // before the per-side attributes so that they override it: all 10% with top 30% gives top
        // 0.3 and bottom, start and end 0.1.
        float all = typedArray.getFraction(5, 1, 1, -1.0f);
        if (all != -1.0f) {
            if (fractions == null) {
                fractions = new FractionValues();
                this.fractions = fractions;
            }

            fractions.top = all;
            fractions.bottom = all;
            fractions.start = all;
            fractions.end = all;
        }

        float top = typedArray.getFraction(4, 1, 1, -1.0f);
        if (top != -1.0f) {
            if (fractions == null) {
                fractions = new FractionValues();
                this.fractions = fractions;
            }

            fractions.top = top;
        }

        float bottom = typedArray.getFraction(8, 1, 1, -1.0f);
        if (bottom != -1.0f) {
            if (fractions == null) {
                fractions = new FractionValues();
                this.fractions = fractions;
            }

            fractions.bottom = bottom;
        }

        float start = typedArray.getFraction(6, 1, 1, -1.0f);
        if (start != -1.0f) {
            if (fractions == null) {
                fractions = new FractionValues();
                this.fractions = fractions;
            }

            fractions.start = start;
        }

        float end = typedArray.getFraction(2, 1, 1, -1.0f);
        if (end != -1.0f) {
            if (fractions == null) {
                fractions = new FractionValues();
                this.fractions = fractions;
            }

            fractions.end = end;
        }

        float width = typedArray.getFraction(7, 1, 1, -1.0f);
        if (width != -1.0f) {
            if (fractions == null) {
                fractions = new FractionValues();
                this.fractions = fractions;
            }

            fractions.width = width;
        }

        float height = typedArray.getFraction(3, 1, 1, -1.0f);
        if (height != -1.0f) {
            if (fractions == null) {
                fractions = new FractionValues();
                this.fractions = fractions;
            }

            fractions.height = height;
        }

        // Like the attributes above, pivot creates the FractionValues only if no earlier attribute
        // did.
        float pivot = typedArray.getFraction(0, 1, 1, -1.0f);
        if (pivot != -1.0f) {
            if (fractions == null) {
                fractions = new FractionValues();
                this.fractions = fractions;
            }

            fractions.pivot = pivot;
        }

        // Recycling returns the array for reuse, so it must not be read after this point.
        typedArray.recycle();
    }

    /**
     * A width and height of -1 are MATCH_PARENT, and no fraction values are set.
     */
    public FractionLayoutParams() {
        super(-1, -1);

    }

    /**
     * A missing width or height attribute yields 0 here.
     */
    @Override
    public final void setBaseAttributes(TypedArray typedArray, int widthAttr, int heightAttr) {
        this.width = typedArray.getLayoutDimension(widthAttr, 0);
        this.height = typedArray.getLayoutDimension(heightAttr, 0);
    }
}
