/*
 * End action for a slide in from the right: it animates the layout's X translation back to zero.
 */
package io.evdezo.animation;

import android.view.View;
import android.widget.RelativeLayout;

public final class SlideFromRightEndRunnable implements Runnable {
    public final TransitionAnimator transition;
    public final View layout;

    public SlideFromRightEndRunnable(TransitionAnimator transition, RelativeLayout layout) {
        this.transition = transition;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // The duration is read from the animator when this runs, so it uses the value that show()
        // set.
        layout.animate()
                .translationX(0)
                .setDuration(transition.duration)
                .start();
    }
}
