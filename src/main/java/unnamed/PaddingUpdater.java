/*
 * Sets a view's padding from a LayoutInfo, with the branch chosen by the kind code given at
 * construction. The first argument is the view, the second the LayoutInfo and the third a
 * ViewContext. Code 0 applies the LayoutInfo's padding as is, except on a tablet in portrait,
 * where it clears all padding. Any other code also adds the owning fragment's action bar height to
 * the top padding.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutInfo;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class PaddingUpdater implements PaddingFunction {
    public final Fragment fragment;
    /**
     * Picks the switch branch: 0, 1, or anything else for the default branch.
     */
    public final int kind;

    public PaddingUpdater(Fragment fragment, int code) {
        this.kind = code;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Each branch returns null, so callers only get the side effect on the view.
        switch (this.kind) {
            case 0: {
                LayoutInfo layoutInfo = (LayoutInfo) p2;
                ViewContext viewContext = (ViewContext) p3;
                int code = MediaPlayerFragment.INITIAL_STATE;
                Padding source = layoutInfo.paddingFor(2);
                if (ViewUtils2.isTablet()) {
                    // 2 is Configuration.ORIENTATION_LANDSCAPE, so tablets keep the padding only
                    // in landscape and get zero padding in portrait.
                    if (this.fragment.getResources().getConfiguration().orientation == 2) {
                        ((View) p1).setPadding(source.left, source.top, source.right, source.bottom);
                    } else {
                        ((View) p1).setPadding(0, 0, 0, 0);
                    }
                } else {
                    ((View) p1).setPadding(source.left, source.top, source.right, source.bottom);
                }
                return null;
            }
            case 1: {
                LayoutInfo layoutInfo = (LayoutInfo) p2;
                ViewContext viewContext = (ViewContext) p3;
                int code = ListControllerImpl.DEFAULT_INDEX;
                Padding source = layoutInfo.paddingFor(3);
                ((View) p1).setPadding(source.left, InsetHelper.getActionBarHeight((ListControllerImpl) this.fragment) + source.top, source.right, source.bottom);
                return null;
            }
            default: {
                LayoutInfo layoutInfo = (LayoutInfo) p2;
                ViewContext viewContext = (ViewContext) p3;
                int code = LiveTvFragment.defaultIndex;
                Padding source = layoutInfo.paddingFor(3);
                ((View) p1).setPadding(source.left, InsetHelper.getActionBarHeight((LiveTvFragment) this.fragment) + source.top, source.right, source.bottom);
                return null;
            }
        }
    }
}
