/*
 * Forwards menu events to a WindowDelegate: closing a menu calls its closeMenu, and opening a
 * submenu notifies the window callback if one exists.
 */
package unnamed;

import android.view.Window;

public final class WindowMenuCallback implements MenuCallback, MenuPresenterCallback {
    public final WindowDelegate owner;

    public WindowMenuCallback(WindowDelegate delegate) {
        this.owner = delegate;
    }

    @Override
    public final void onCloseMenu(ActionMenu menuBuilder, boolean z) {
        this.owner.closeMenu(menuBuilder);
    }

    @Override
    public final boolean onOpenSubMenu(ActionMenu menuBuilder) {
        Window.Callback callback = this.owner.getWindowCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuBuilder);
        }
        // The submenu is reported as handled even when there is no window callback.
        return true;
    }
}
