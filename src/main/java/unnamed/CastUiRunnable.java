/*
 * Runnable that switches on kind: kind 0 makes the target CastSeekBar send accessibility event 4,
 * and any other kind treats the target as a CastUpdateTask and hands its activity and payload to
 * BaseCastActivity.applyUpdate.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

public final class CastUiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CastUiRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
            {
                ((CastSeekBar) target).sendAccessibilityEvent(4);
                return;
            }
            default:
            {
                // A target that is not a CastUpdateTask fails here with ClassCastException.
                CastUpdateTask task = (CastUpdateTask) target;
                BaseCastActivity.applyUpdate((BaseCastActivity) task.activity, task.payload);
                return;
            }
        }
    }
}
