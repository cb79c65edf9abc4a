/*
 * When the popup is dismissed, removes the global layout listener from the anchor view's tree
 * observer so the callback stops firing; if the observer is null, nothing happens.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DropDownPopup owner;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public PopupDismissListener(DropDownPopup popup, PopupLayoutListener popupLayoutListener) {
        this.owner = popup;
        this.layoutListener = popupLayoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.owner.anchorView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
