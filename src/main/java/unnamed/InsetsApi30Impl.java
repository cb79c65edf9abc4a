/*
 * Window-insets implementation that forwards each query to the platform WindowInsets. It converts
 * the type mask with InsetsTypeMapper.toPlatform and wraps the returned insets in Padding.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutInfo;
import android.view.View;
import android.view.WindowInsets;

public final class InsetsApi30Impl extends InsetsBaseImpl {
    /**
     * Shared instance wrapping WindowInsets.CONSUMED.
     */
    public static final LayoutInfo CONSUMED_INSETS = LayoutInfo.wrap(null, WindowInsets.CONSUMED);

    public InsetsApi30Impl(LayoutInfo owner, WindowInsets windowInsets) {
        super(owner, windowInsets);
    }

    @Override
    public final void attachView(View view) {
    }

    @Override
    public Padding getInsets(int typeMask) {
        return Padding.of(this.platformInsets.getInsets(InsetsTypeMapper.toPlatform(typeMask)));
    }

    @Override
    public Padding getInsetsIgnoringVisibility(int typeMask) {
        return Padding.of(this.platformInsets.getInsetsIgnoringVisibility(InsetsTypeMapper.toPlatform(typeMask)));
    }

    @Override
    public boolean isVisible(int typeMask) {
        return this.platformInsets.isVisible(InsetsTypeMapper.toPlatform(typeMask));
    }
}
