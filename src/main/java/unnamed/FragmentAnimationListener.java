/*
 * Animation listener for a fragment view. When the animation ends, it posts an AnimationEndTask to
 * the container instead of running that work inside the callback. Start and end check
 * FragmentManager's verbose logging level (2); repeat does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public final class FragmentAnimationListener implements Animation.AnimationListener {
    public final androidx.fragment.app.c transitionCallback;
    public final ViewGroup container;
    public final View view;
    public final androidx.fragment.app.w fragment;

    public FragmentAnimationListener(View view, ViewGroup viewGroup, androidx.fragment.app.c callback, androidx.fragment.app.w operation) {
        this.fragment = operation;
        this.container = viewGroup;
        this.view = view;
        this.transitionCallback = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final AnimationEndTask endTask = new AnimationEndTask(this, 0);
        final ViewGroup viewGroup = this.container;
        // Posting queues the end task on the container's message queue, so it runs only after the
        // animation callback has returned.
        viewGroup.post(endTask);

        if (FragmentManager.isLoggingEnabled(2)) {
            final androidx.fragment.app.w fragment = this.fragment;
            Objects.toString(fragment);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (FragmentManager.isLoggingEnabled(2)) {
            final androidx.fragment.app.w fragment = this.fragment;
            Objects.toString(fragment);
        }
    }
}
