/*
 * Observable integer property whose change hook pushes the new color onto one of the two paints of
 * a shared PaintHolder.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPropertyAnimator extends ObservableValue {
    public final int mode;
    public final PaintHolder target;

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        // Mode 0 updates primaryPaint and any other mode value updates secondaryPaint, so one
        // class serves both color properties.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                // The new value is unboxed through Number, so it must be a non-null number.
                int color = ((Number) newValue).intValue();
                this.target.primaryPaint.setColor(color);
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                int color2 = ((Number) newValue).intValue();
                this.target.secondaryPaint.setColor(color2);
                return;
        }
    }

    public ColorPropertyAnimator(Integer initial, PaintHolder target, int mode) {
        super(initial);
        this.mode = mode;
        this.target = target;
    }
}
