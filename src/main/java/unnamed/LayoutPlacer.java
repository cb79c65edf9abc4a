/*
 * A layout-block lambda that places an optional label and an optional icon in a box of the given
 * width and height. With both present, the label is centred horizontally with its last baseline
 * totalOffset above the bottom edge, and the icon is centred above it. With only one present, that
 * one is placed at x 0 and centred vertically.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutPlacer extends yo4 implements ie3 {
    public final tm6 label;
    public final tm6 icon;
    public final ac5 density;
    public final int width;
    public final int height;
    public final Integer firstBaseline;
    public final Integer lastBaseline;

    public LayoutPlacer(tm6 label, tm6 icon, ac5 density, int width, int height, Integer firstBaseline, Integer lastBaseline) {
        super(1);
        this.label = label;
        this.icon = icon;
        this.density = density;
        this.width = width;
        this.height = height;
        this.firstBaseline = firstBaseline;
        this.lastBaseline = lastBaseline;
    }

    @Override
    public final Object invoke(Object obj) {
        sm6 layout = (sm6) obj;
        Intrinsics.checkNotNullParameter(layout, "$this$layout");
        tm6 icon = this.icon;
        // Both baselines must be non-null in this branch; checkNotNull throws otherwise.
        if (this.label != null && icon != null) {
            Integer num = this.firstBaseline;
            Intrinsics.checkNotNull(num);
            int intValue = num.intValue();
            Integer num2 = this.lastBaseline;
            Intrinsics.checkNotNull(num2);
            int intValue2 = num2.intValue();
            // Equal first and last baselines select n09.d, and different ones select n09.e.
            float f = intValue == intValue2 ? n09.d : n09.e;
            lw1 density = this.density;
            int offset = density.c0(f);
            int totalOffset = density.c0(iw6.a) + offset;
            // The icon is lifted from labelY by its own c plus a converted n09.f gap, minus the
            // first baseline.
            int iconGap = (density.W(n09.f) + icon.c) - intValue;
            int width = this.width;
            // For example, width 100 and label.a_3 40 give labelX 30; height 80, lastBaseline 14
            // and totalOffset 10 give labelY 56.
            int labelX = (width - this.label.a_3) / 2;
            int labelY = (this.height - intValue2) - totalOffset;
            sm6.d(layout, this.label, labelX, labelY);
            sm6.d(layout, icon, (width - icon.a_3) / 2, labelY - iconGap);
        } else {
            if (this.label != null) {
                float f2 = n09.a_3;
                sm6.d(layout, this.label, 0, (this.height - this.label.c) / 2);
            } else if (icon != null) {
                float f3 = n09.a_3;
                sm6.d(layout, icon, 0, (this.height - icon.c) / 2);
            }
        }
        return fn9.a;
    }
}
