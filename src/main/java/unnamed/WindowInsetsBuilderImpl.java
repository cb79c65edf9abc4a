/*
 * Builds platform WindowInsets from Padding values. Each setter converts a padding with toPlatform
 * and writes it into one inset category of a platform builder, and getFactory resolves the
 * borders, builds the insets and wraps them in a LayoutInfo that carries the borders.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutInfo;
import android.view.WindowInsets;

public class WindowInsetsBuilderImpl extends ConstraintBorderSolver {

    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        this.builder = WindowInsetsHelper.newBuilder();
    }

    public WindowInsetsBuilderImpl(LayoutInfo windowInsetsCompat) {
        super(windowInsetsCompat);
        WindowInsets windowInsetsH = windowInsetsCompat.toWindowInsets();
        // Starts from a copy of the existing platform insets when there are any; otherwise it
        // starts from an empty builder.
        this.builder = windowInsetsH != null ? WindowInsetsHelper.newBuilderFrom(windowInsetsH) : WindowInsetsHelper.newBuilder();
    }

    @Override // unnamed.ConstraintBorderSolver
    public LayoutInfo getFactory() {
        // Borders are resolved before building so the array attached below is complete.
        resolveBorders();
        LayoutInfo layoutInfo = LayoutInfo.fromInsets(null, this.builder.build());
        Padding[] borders = this.borders;
        layoutInfo.impl.setBorders(borders);
        return layoutInfo;
    }

    @Override // unnamed.ConstraintBorderSolver
    public void setBottom(Padding padding) {
        WindowInsetsHelper.setMandatorySystemGestureInsets(this.builder, padding.toPlatform());
    }

    @Override // unnamed.ConstraintBorderSolver
    public void setStart(Padding padding) {
        WindowInsetsHelper.setStableInsets(this.builder, padding.toPlatform());
    }

    @Override // unnamed.ConstraintBorderSolver
    public void setTop(Padding padding) {
        WindowInsetsHelper.setSystemGestureInsets(this.builder, padding.toPlatform());
    }

    @Override // unnamed.ConstraintBorderSolver
    public void setHorizontal(Padding padding) {
        WindowInsetsHelper.setSystemWindowInsets(this.builder, padding.toPlatform());
    }

    @Override // unnamed.ConstraintBorderSolver
    public void setEnd(Padding padding) {
        WindowInsetsHelper.setTappableElementInsets(this.builder, padding.toPlatform());
    }
}
