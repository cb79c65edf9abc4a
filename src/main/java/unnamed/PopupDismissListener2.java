/*
 * Forwards a PopupWindow dismiss event to the owning PopupController by calling onPopupDismissed,
 * and holds no other state.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final PopupController owner;

    public PopupDismissListener2(PopupController controller) {
        this.owner = controller;
    }

    @Override
    public final void onDismiss() {
        this.owner.onPopupDismissed();
    }
}
