/*
 * Three-argument callback that updates a PlayerHostFragment's padding, with kind choosing the
 * action. Kind 0 stores insets.getInsets(3) as the fragment's padding and then calls updateLayout.
 * Any other kind resets the stored padding to Padding.EMPTY and sets the content view's padding to
 * zero on all four sides.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutInfo;
import android.view.View;

public final class HostVisibilityListener implements PaddingFunction {
    public final int kind;
    public final PlayerHostFragment target;

    public HostVisibilityListener(PlayerHostFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        PlayerHostFragment playerHostFragment = this.target;
        switch (i) {
            case 0: {
                View view = (View) obj;
                LayoutInfo insets = (LayoutInfo) obj2;
                ViewContext viewContext = (ViewContext) obj3;
                int requestCode = PlayerHostFragment.REQUEST_CODE;
                playerHostFragment.padding = insets.getInsets(3);
                playerHostFragment.updateLayout();
                return null;
            }
            default: {
                View view = (View) obj;
                LayoutInfo insets = (LayoutInfo) obj2;
                ViewContext viewContext = (ViewContext) obj3;
                playerHostFragment.padding = Padding.EMPTY;
                playerHostFragment.contentView.setPadding(0, 0, 0, 0);
                return null;
            }
        }
    }
}
