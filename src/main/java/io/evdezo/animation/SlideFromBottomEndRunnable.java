/*
 * End action for a slide in from the bottom: it animates the layout's Y translation back to zero.
 */
package io.evdezo.animation;

import android.view.View;
import android.widget.RelativeLayout;

public final class SlideFromBottomEndRunnable implements Runnable {
    public final TransitionAnimator transition;
    public final View layout;

    public SlideFromBottomEndRunnable(TransitionAnimator transition, RelativeLayout layout) {
        this.transition = transition;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // The duration is read from the animator when this runs, so it uses the value that show()
        // set.
        layout.animate()
                .translationY(0)
                .setDuration(transition.duration)
                .start();
    }
}
