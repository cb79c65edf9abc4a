/*
 * Animator listener that completes a fragment view transition when its animation ends. It ends the
 * container's transition for the view, calls operation.a.a with the view when isPop is set, and
 * then signals the completion callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class FragmentTransitionEndListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View view;
    public final boolean isPop;
    public final androidx.fragment.app.w fragmentInfo;
    public final androidx.fragment.app.c completionCallback;

    public FragmentTransitionEndListener(ViewGroup viewGroup, View view, boolean z, androidx.fragment.app.w operation, androidx.fragment.app.c callback) {
        this.container = viewGroup;
        this.view = view;
        this.isPop = z;
        this.fragmentInfo = operation;
        this.completionCallback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // endViewTransition runs first, so the container has released the view from its transition
        // before the callback fires.
        this.container.endViewTransition(this.view);
        boolean z = this.isPop;
        androidx.fragment.app.w operation = this.fragmentInfo;
        if (z) {
            operation.a.a(this.view);
        }
        this.completionCallback.a();
        if (androidx.fragment.app.p.L(2)) {
            Objects.toString(operation);
        }
    }
}
