/*
 * Reacts to global layout passes by keeping a popup placed on its anchor, or by sizing a dialog.
 * kind fixes the target type. Kind 0 re-shows a stack of cascading menus. Kind 1 re-shows a single
 * menu popup. Kind 2 shows a popup host once. Kind 3 keeps a dialog on its anchor. Any other kind
 * sizes a sheet dialog to its list's parent. Kinds 2 and the default remove this listener
 * themselves. The others keep running on every layout until the owner removes them.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuPopup;
import android.app.Dialog;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final Object target;

    public PopupLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        int kind = this.kind;
        // Constant 0 that kind 3 uses as its "not visible" result.
        int visibleFlag = 0;
        Object target = this.target;
        switch (kind) {
            case 0:
            {
                ListPopup popup = (ListPopup) target;
                if (popup.isShowing()) {
                    ArrayList items = popup.showingMenus;
                    // Nothing happens for an empty stack or when the first menu's window is modal.
                    if (items.size() > 0 && !((ListPopupItem) items.get(0)).window.modal) {
                        View anchor = popup.shownAnchorView;
                        // While the anchor is still on screen every open menu is shown again,
                        // which repositions it after layout; once the anchor is gone the whole
                        // popup is dismissed.
                        if (anchor != null && anchor.isShown()) {
                            for (ListPopupItem item : (ArrayList<ListPopupItem>) items) {
                                item.window.show();
                            }
                        } else {
                            popup.dismiss();
                        }
                    }
                }
                return;
            }
            case 1:
            {
                MenuPopupHolder holder = (MenuPopupHolder) target;
                if (holder.isShowing()) {
                    // A modal popup is left alone; otherwise it follows its anchor, or is
                    // dismissed when the anchor is no longer shown.
                    if (!holder.popup.modal) {
                        View anchor = holder.anchorView;
                        if (anchor != null && anchor.isShown()) {
                            holder.popup.show();
                        } else {
                            holder.dismiss();
                        }
                    }
                }
                return;
            }
            case 2:
            {
                PopupHost host = (PopupHost) target;
                // The popup is shown at the positioner's offsets only if it is not already
                // showing.
                if (!host.getInternalPopup().isShowing()) {
                    int horizontal = PopupPositioner.getHorizontal(host);
                    int vertical = PopupPositioner.getVertical(host);
                    host.popup.show(horizontal, vertical);
                }
                ViewTreeObserver viewTreeObserver = host.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // The listener is removed even when the popup was already showing, so this
                    // branch acts at most once per registration.
                    ObserverCompat.removeListener(viewTreeObserver, this);
                }
                return;
            }
            case 3:
            {
                DialogPopup dialog = (DialogPopup) target;
                View view = dialog.anchorView;
                WeakHashMap tags = ViewHelper.viewMap;
                // Dismisses when the anchor is detached or has no visible area; the attachment
                // check comes first, so getGlobalVisibleRect, which also fills dialog.visibleRect,
                // runs only for attached anchors.
                if ((ViewStateCompat.isAttachedToWindow(view) && view.getGlobalVisibleRect(dialog.visibleRect) ? 1 : visibleFlag) == 0) {
                    dialog.dismiss();
                } else {
                    // When the anchor is still visible, the layout is refreshed before showing
                    // again.
                    dialog.refreshLayout();
                    dialog.show();
                }
                return;
            }
            default:
            {
                SubscribeOptionsDialog sheet = (SubscribeOptionsDialog) target;
                View recycler = sheet.recyclerView;
                View parentView = null;
                ViewParent parent;
                if (recycler != null) {
                    parent = recycler.getParent();
                } else {
                    parent = null;
                }
                // Only a View parent can supply a size; without one the listener stays registered
                // and tries again on the next layout pass.
                if (parent instanceof View) {
                    parentView = (View) parent;
                }
                if (parentView != null) {
                    View recycler1 = sheet.recyclerView;
                    if (recycler1 != null) {
                        ViewTreeObserver viewTreeObserver = recycler1.getViewTreeObserver();
                        if (viewTreeObserver != null) {
                            // The listener is removed before resizing, so the window size is set
                            // once.
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                    }
                    Dialog dialog = sheet.getDialog();
                    if (dialog != null) {
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // The dialog window takes the parent's current pixel size, for example
                            // 1080 by 600 when the parent has that size.
                            window.setLayout(parentView.getWidth(), parentView.getHeight());
                        }
                    }
                }
                return;
            }
        }
    }
}
