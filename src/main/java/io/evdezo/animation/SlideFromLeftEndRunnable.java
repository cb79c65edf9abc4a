/*
 * End action for a slide in from the left: it animates the layout's X translation back to zero.
 */
package io.evdezo.animation;

import android.view.View;
import android.widget.RelativeLayout;

public final class SlideFromLeftEndRunnable implements Runnable {
    public final TransitionAnimator transition;
    public final View layout;

    public SlideFromLeftEndRunnable(TransitionAnimator transition, RelativeLayout layout) {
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
