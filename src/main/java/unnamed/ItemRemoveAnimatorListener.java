/*
 * Listener for one RecyclerView item animation. On cancel it resets translation, and on end it
 * detaches itself and reports the holder as finished to its NoChangeAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemRemoveAnimatorListener extends AnimatorListenerAdapter {
    public final NoChangeAnimator owner;
    public final androidx.recyclerview.widget.h vh;
    /**
     * Used as a flag: a nonzero value means the X translation is reset to 0 on cancel.
     */
    public final int hasTranslationX;
    public final View itemView;
    /**
     * Used as a flag: a nonzero value means the Y translation is reset to 0 on cancel.
     */
    public final int hasTranslationY;
    public final ViewPropertyAnimator animator;

    public ItemRemoveAnimatorListener(NoChangeAnimator noChangeAnimator, androidx.recyclerview.widget.h viewHolder, int i, View view, int i2, ViewPropertyAnimator viewPropertyAnimator) {
        this.owner = noChangeAnimator;
        this.vh = viewHolder;
        this.hasTranslationX = i;
        this.itemView = view;
        this.hasTranslationY = i2;
        this.animator = viewPropertyAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        if (this.hasTranslationX != 0) {
            this.itemView.setTranslationX(0.0f);
        }
        if (this.hasTranslationY != 0) {
            this.itemView.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Clearing the listener first stops later animations on the same ViewPropertyAnimator from
        // calling back into this one.
        this.animator.setListener(null);
        NoChangeAnimator noChangeAnimator = this.owner;
        androidx.recyclerview.widget.h viewHolder = this.vh;
        // The holder is reported finished and removed from pendingAnimations, and only then does
        // dispatchFinished run.
        noChangeAnimator.dispatchAnimFinished(viewHolder);
        noChangeAnimator.pendingAnimations.remove(viewHolder);
        noChangeAnimator.dispatchFinished();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.owner.getClass();
    }
}
