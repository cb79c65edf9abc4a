/*
 * Extends the progress tint helper for a SeekBar. loadAttributes sets the thumb directly and
 * installs a second drawable that is drawn once per tick, then records any tint list or tint mode.
 * applyThumbTint applies that tint to a mutated copy of the tick drawable, and drawTickMarks
 * paints it at every step from 0 to max.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class SeekBarTintHelper extends ProgressTintHelper {
    public final SeekBar seekBar;
    /**
     * Drawable from styled attribute index 1, drawn at each tick by drawTickMarks; the bar's
     * actual thumb is set on the SeekBar.
     */
    public Drawable thumbDrawable;
    public ColorStateList thumbTintList = null;
    public PorterDuff.Mode thumbTintMode = null;
    /**
     * The flags separate a tint that was never set from one set to null, so applyThumbTint changes
     * the drawable only when an attribute was present.
     */
    public boolean hasThumbTint = false;
    public boolean hasThumbTintMode = false;

    public SeekBarTintHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadAttributes(attrs, defStyleAttr);
        SeekBar seekBar = this.seekBar;
        Context context = seekBar.getContext();
        int[] attrsArray = StyleableAttrs2.seekBarAttrs;
        ThemedTypedArray a = ThemedTypedArray.obtain(context, attrs, attrsArray, defStyleAttr);
        ViewAttributeHelper.saveAttributeData(seekBar, seekBar.getContext(), attrsArray, attrs, (TypedArray) a.typedArray, defStyleAttr);
        Drawable it = a.getDrawableIfKnown(0);
        if (it != null) {
            seekBar.setThumb(it);
        }
        Drawable tickMarkDrawable = a.getDrawable(1);
        Drawable drawable = this.thumbDrawable;
        // Detaches the old drawable so it stops invalidating this bar.
        if (drawable != null) {
            drawable.setCallback(null);
        }
        Drawable newDrawable = tickMarkDrawable;
        this.thumbDrawable = newDrawable;
        if (newDrawable != null) {
            newDrawable.setCallback(seekBar);
            DrawableDirection.setLayoutDirection(newDrawable, ViewDirection.getLayoutDirection(seekBar));
            // Brings the new drawable to the bar's current drawable state before its first draw.
            if (newDrawable.isStateful()) {
                newDrawable.setState(seekBar.getDrawableState());
            }
            applyThumbTint();
        }
        seekBar.invalidate();
        if (a.hasValue(3)) {
            this.thumbTintMode = TintModeParser.parseTintMode(a.getInt(3, -1), this.thumbTintMode);
            this.hasThumbTintMode = true;
        }
        if (a.hasValue(2)) {
            this.thumbTintList = a.getColorStateList(2);
            this.hasThumbTint = true;
        }
        a.recycle();
        // Runs again because the call made during the drawable swap came before the tint
        // attributes above were read.
        this.applyThumbTint();
    }

    public final void applyThumbTint() {
        Drawable drawable;
        drawable = this.thumbDrawable;
        if (drawable == null || !(this.hasThumbTint || this.hasThumbTintMode)) {
            return;
        }
        // Mutating first keeps the tint from spreading to other drawables that share the same
        // constant state.
        drawable = drawable.mutate();
        this.thumbDrawable = drawable;
        if (this.hasThumbTint) {
            DrawableTint.setTintList(drawable, this.thumbTintList);
        }
        if (this.hasThumbTintMode) {
            DrawableTint.setTintMode(this.thumbDrawable, this.thumbTintMode);
        }
        if (this.thumbDrawable.isStateful()) {
            this.thumbDrawable.setState(this.seekBar.getDrawableState());
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.thumbDrawable != null) {
            SeekBar seekBar = this.seekBar;
            int max = seekBar.getMax();
            // With max of 0 or 1, no ticks are drawn.
            if (max > 1) {
                int intrinsicWidth = this.thumbDrawable.getIntrinsicWidth();
                int intrinsicHeight = this.thumbDrawable.getIntrinsicHeight();
                int i = 1;
                // A negative intrinsic size falls back to a half-extent of 1, and bounds are
                // centered on the origin, so each draw lands on the current translation.
                intrinsicWidth = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                if (intrinsicHeight >= 0) {
                    i = intrinsicHeight / 2;
                }
                this.thumbDrawable.setBounds(-intrinsicWidth, -i, intrinsicWidth, i);

                // Spacing between ticks: a width of 500 with 25 padding on each side and max 9
                // gives 450 / 9 = 50, so 10 marks are drawn at 0, 50, …, 450 past the left
                // padding, on the vertical center line.
                float f = (float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / (float) max;
                int save = canvas.save();
                canvas.translate((float) seekBar.getPaddingLeft(), (float) (seekBar.getHeight() / 2));
                for (int i2 = 0; i2 <= max; i2++) {
                    this.thumbDrawable.draw(canvas);
                    canvas.translate(f, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }
}
