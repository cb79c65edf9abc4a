/*
 * Runnable for an ActivityDelegate that does one of two jobs, chosen by mode. Mode 0 runs the
 * delegate's pending panel-menu invalidations. Any other value shows the action-mode popup and
 * fades its view in.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class PopupShowTask implements Runnable {
    public final int mode;
    public final ActivityDelegate owner;

    public PopupShowTask(ActivityDelegate delegate, int i) {
        this.mode = i;
        this.owner = delegate;
    }

    @Override
    public final void run() {
        boolean fadeIn = true;
        int i = this.mode;
        ActivityDelegate delegate = this.owner;
        switch (i) {
            case 0:
                // invalidatePanelMenuFeatures is a bitmask; each set bit triggers one
                // doInvalidatePanelMenu call, with bit 1 handled before bit 4096.
                if ((delegate.invalidatePanelMenuFeatures & 1) != 0) {
                    delegate.doInvalidatePanelMenu(0);
                }
                if ((delegate.invalidatePanelMenuFeatures & 4096) != 0) {
                    delegate.doInvalidatePanelMenu(108);
                }
                // Resetting the flag and the mask after both calls lets a later invalidation start
                // again from an empty mask.
                delegate.invalidatePanelMenuPosted = false;
                delegate.invalidatePanelMenuFeatures = 0;
                return;
            default:
                // gravity 55: top, filling the whole width
                delegate.actionModePopup.showAtLocation(delegate.actionModeView, 55, 0, 0);
                // Any running fade is cancelled before a new one replaces it in delegate.fadeAnim.
                ViewAnimation fadeAnim = delegate.fadeAnim;
                if (fadeAnim != null) {
                    fadeAnim.cancel();
                }
                // Fades in only when the sub-decor is installed, present and laid out. In every
                // other case the view is made fully opaque and visible (0 is View.VISIBLE) at
                // once.
                if (delegate.subDecorInstalled) {
                    ViewGroup viewGroup = delegate.subDecor;
                    if (viewGroup != null) {
                        WeakHashMap animators = ViewSupport.animators;
                        if (!UnhandledKeyUtil.isLaidOut(viewGroup)) {
                            fadeIn = false;
                        }
                    } else {
                        fadeIn = false;
                    }
                } else {
                    fadeIn = false;
                }
                if (fadeIn) {
                    delegate.actionModeView.setAlpha(0.0f);
                    ViewAnimation anim = ViewSupport.animate(delegate.actionModeView);
                    anim.alpha(1.0f);
                    delegate.fadeAnim = anim;
                    anim.setListener(new PopupAnimationListener(this, 0));
                } else {
                    delegate.actionModeView.setAlpha(1.0f);
                    delegate.actionModeView.setVisibility(0);
                }
                return;
        }
    }
}
