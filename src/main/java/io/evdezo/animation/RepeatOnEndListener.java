/*
 * Loops an animator by restarting it from its end callback. A cancel sets a flag that blocks the
 * restart, and each new start clears that flag.
 */
package io.evdezo.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Restarts the animation whenever it ends, unless it was cancelled. */
public final class RepeatOnEndListener extends AnimatorListenerAdapter {

    /**
     * Android calls onAnimationCancel before onAnimationEnd, so the end callback sees this flag
     * already set and skips the restart.
     */
    public boolean cancelled;

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            animation.start();
        }
    }
}
