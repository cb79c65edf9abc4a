/*
 * Shared constant state for CompatVectorDrawable, holding the vector data, tint settings and
 * bitmap-cache fields. The copy constructor gives the new state a new VectorState built from the
 * source's. It also gives it its own copies of the fill and stroke Paint objects, so paint changes
 * in one drawable do not reach the other. The tint list is shared by reference. Both newDrawable
 * overloads wrap this same state in a new CompatVectorDrawable and ignore Resources.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class VectorConstantState extends Drawable.ConstantState {
    public Bitmap cachedBitmap;
    public ColorStateList cachedTintList;
    public PorterDuff.Mode cachedTintMode;
    public int cachedWidth;
    public boolean cacheDirty;
    public int changingConfigurations;
    public boolean mutated;
    public Paint paint;
    public VectorState vectorState;
    public boolean autoMirrored;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    /**
     * The tint list starts null and the tint mode starts at
     * CompatVectorDrawable.DEFAULT_TINT_MODE.
     */
    public VectorConstantState() {
        this.tintList = null;
        this.tintMode = CompatVectorDrawable.DEFAULT_TINT_MODE;
        this.vectorState = new VectorState();
    }

    public VectorConstantState(VectorConstantState state) {
        this.tintList = null;
        this.tintMode = CompatVectorDrawable.DEFAULT_TINT_MODE;
        // With a null source, only the tint defaults are set and vectorState stays null, unlike
        // the no-argument constructor. The cache fields are never copied and start at their
        // defaults.
        if (state != null) {
            this.changingConfigurations = state.changingConfigurations;
            this.vectorState = new VectorState(state.vectorState);
            // Paint(Paint) copies the source paint's settings into a separate object, replacing
            // the one in the newly built VectorState.
            if (state.vectorState.fillPaint != null) {
                this.vectorState.fillPaint = new Paint(state.vectorState.fillPaint);
            }
            if (state.vectorState.strokePaint != null) {
                this.vectorState.strokePaint = new Paint(state.vectorState.strokePaint);
            }
            this.tintList = state.tintList;
            this.tintMode = state.tintMode;
            this.autoMirrored = state.autoMirrored;
        }
    }

    @Override public final Drawable newDrawable() {
        return new CompatVectorDrawable(this);
    }

    /**
     * The Resources argument is not used, so this builds the same drawable as the no-argument
     * overload.
     */
    @Override public final Drawable newDrawable(Resources res) {
        return new CompatVectorDrawable(this);
    }

    @Override public int getChangingConfigurations() {
        return this.changingConfigurations;
    }
}
