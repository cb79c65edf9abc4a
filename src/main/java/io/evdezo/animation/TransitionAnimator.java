/*
 * Plays the enter and exit animations for a prompt layout, chosen by the "transition" and
 * "nudgeAnimation" strings that show() reads from JSON. show() must run before dismiss() or
 * slide(), because it stores the transition, duration and bounce set they use. Enter paths use
 * property animators for fade and bounce, a zero-length jump off-screen followed by a slide-back
 * end runnable, or a view TranslateAnimation for the shine. Exit paths use view Animations whose
 * end reaches onAnimationEnd, which completes the dismiss through the listener using the step and
 * detail saved by dismiss().
 */
package io.evdezo.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import io.evdezo.R;
import io.evdezo.core.json.CoreJSONObject;
import io.evdezo.core.logger.HSLLogger;
import io.evdezo.prompts.ActionHandler;
import io.evdezo.prompts.AppContext;

public final class TransitionAnimator implements Animation.AnimationListener {
    /**
     * The enter and exit style; the code compares it with "none", "fade-in-out" and the four exact
     * "slide-from-" names.
     */
    public String transition;
    public String nudgeAnimation;
    /**
     * Length of each animation in milliseconds.
     */
    public int duration;
    /**
     * Kept so that setReversed can change the bounce target while it runs.
     */
    public ObjectAnimator bounceAnimator;
    /**
     * The set holding the bounce; dismiss cancels it and sets it to null.
     */
    private AnimatorSet bounceSet;
    /**
     * Bounce amplitude in pixels; show() replaces it from JSON, with 40 as the default.
     */
    public int verticalDistance = 0;
    public int shineTargetX;
    public TransitionListener listener;
    /**
     * Saved by dismiss and passed to completeDismiss when the exit animation ends.
     */
    public String dismissStep;
    public String dismissDetail;
    /**
     * When true, the bounce moves toward negative Y (up) instead of down.
     */
    public boolean reversed;

    public final void show(RelativeLayout layout, CoreJSONObject transitionJson) {
        // On show
        transition = transitionJson.optString("transition", "none");
        nudgeAnimation = transitionJson.optString("nudgeAnimation", "none");
        if (transition.equals("none") && nudgeAnimation.equals("none")) {
            return;
        }
        // Empty values also skip every animation.
        if (transition == null || transition.isEmpty()
                || nudgeAnimation == null || nudgeAnimation.isEmpty()) {
            return;
        }

        // The fade-and-bounce and bounce-only paths animate this child, so it is made visible
        // first.
        View relInner = layout.findViewById(R.id.rel_inner);
        relInner.setVisibility(View.VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();
        {
            // Example: with no "duration" key, a shine gets 1200 ms and a bounce gets 750 ms.
            duration = transitionJson.optInt("duration", nudgeAnimation.equals("shine") ? 1200 : 750);
            verticalDistance = transitionJson.optInt("verticalDistance", 40);

            if (transition.equals("fade-in-out") && nudgeAnimation.equals("bounce")) {
                ObjectAnimator animatorA = ObjectAnimator.ofFloat(relInner, "alpha", 0f, 1f);
                animatorA.setDuration(duration);

                // Example: with verticalDistance 40 and reversed set, the target is -40. A single
                // value animates from the current Y, and REVERSE mode makes it swing back and
                // forth.
                float startY = (reversed) ? (-verticalDistance) : verticalDistance;
                bounceAnimator = ObjectAnimator.ofFloat(relInner, "translationY", startY);
                bounceAnimator.setDuration(duration);
                bounceAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                bounceAnimator.setRepeatMode(ValueAnimator.REVERSE);
                bounceAnimator.setInterpolator(new LinearInterpolator());

                // The bounce starts only after the fade-in, then repeats without end until dismiss
                // cancels the set.
                animatorSet.playSequentially(animatorA, bounceAnimator);
                bounceSet = animatorSet;
                animatorSet.setInterpolator(new AccelerateInterpolator());
            } else if (transition.equals("fade-in-out")) {
                /** onShow**/
                ObjectAnimator transitionAnimator = ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f);
                // Fade-only animates the outer layout's alpha and is not stored, so dismiss has no
                // set to cancel in this case.
                transitionAnimator.setDuration(duration);
                transitionAnimator.start();
                return;
            } else if (nudgeAnimation.equals("bounce")) {
                // Bounce-only uses the same oscillation but is started directly, with no repeat
                // listener attached.
                float startY = (reversed) ? (-verticalDistance) : verticalDistance;
                bounceAnimator = ObjectAnimator.ofFloat(relInner, "translationY", startY);
                bounceAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                bounceAnimator.setDuration(duration);
                bounceAnimator.setRepeatMode(ValueAnimator.REVERSE);

                animatorSet.playSequentially(bounceAnimator);
                bounceSet = animatorSet;
                animatorSet.setInterpolator(new AccelerateInterpolator());
                animatorSet.start();
                return;
            } else if (transition.contains("slide")) {
                slide(layout, true);
                return;
            } else if (nudgeAnimation.equals("shine")) {
                // The shine is reached only when the transition is neither fade nor slide and the
                // nudge is not bounce.
                View shine = layout
                        .findViewById(R.id.rel_inner)
                        .findViewById(R.id.prompt)
                        .findViewById(R.id.prompt_content_view)
                        .findViewById(R.id.shine);
                try {
                    shine.setVisibility(View.VISIBLE);
                    // Slides from x -180 to shineTargetX, both relative to the shine view's own
                    // position.
                    Animation animation = new TranslateAnimation(-180.0F, shineTargetX, 0.0F, 0.0F);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    animation.setDuration((long) duration);
                    animation.setRepeatMode(ObjectAnimator.INFINITE);
                    animation.setRepeatCount(ObjectAnimator.INFINITE);
                    animation.setFillAfter(false);
                    shine.startAnimation(animation);
                } catch (Exception e) {
                    HSLLogger.printStackTrace(e);
                }
                return;
            }
            // Reached by the fade-and-bounce branch, and also by any combination that no branch
            // matches, in which case the set is empty.
            animatorSet.addListener(new RepeatOnEndListener());
            animatorSet.start();
        }
    }

    /**
     * Stops any running bounce and plays the exit that matches the stored transition.
     */
    public final void dismiss(RelativeLayout layout, String promptName, String attribute, String widgetIndex) {
        /**onDismiss*/
        HSLLogger.d("Dismissing with animation: " + transition);
        dismissStep = attribute;
        dismissDetail = widgetIndex;
        // Removing the listeners first means the cancel triggers no callbacks on this set.
        if (bounceSet != null) {
            bounceSet.removeAllListeners();
            bounceSet.cancel();
            bounceSet = null;
        }

        // For a transition that is neither fade nor slide, no exit animation runs and no
        // completion is reported from here.
        if (transition.equals("fade-in-out")) {
            Animation alphaAnim = new AlphaAnimation(1f, 0f);
            alphaAnim.setDuration(duration);
            AnimationSet hideSet = new AnimationSet(false);
            hideSet.addAnimation(alphaAnim);
            hideSet.setDetachWallpaper(true);
            // With this as the listener, onAnimationEnd completes the dismiss once the fade-out
            // finishes.
            hideSet.setAnimationListener(this);
            layout.startAnimation(hideSet);
        } else if (transition.contains("slide")) {
            slide(layout, false);
        }
    }

    /**
     * Maps the exact transition name to a direction and an end runnable. On enter it jumps the
     * layout off-screen, and on exit it slides the layout out.
     */
    public final void slide(RelativeLayout layout, boolean isEnter) {
        Runnable endAction = null;
        String direction = "";
        if (transition.equals("slide-from-top")) {
            direction = "top";
            endAction = new SlideFromTopEndRunnable(this, layout);
        } else if (transition.equals("slide-from-bottom")) {
            direction = "bottom";
            endAction = new SlideFromBottomEndRunnable(this, layout);
        } else if (transition.equals("slide-from-left")) {
            direction = "left";
            endAction = new SlideFromLeftEndRunnable(this, layout);
        } else if (transition.equals("slide-from-right")) {
            direction = "right";
            endAction = new SlideFromRightEndRunnable(this, layout);
        }

        if (isEnter) {
            try {
                // The screen size comes from the global AppContext, not from the layout.
                int screenWidth = AppContext.context.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = AppContext.context.getResources().getDisplayMetrics().heightPixels;

                // Jump off-screen instantly; the end action slides the layout back in.
                switch (direction) {
                    // Example: with screenHeight 2000 and the layout resting at y 1500,
                    // translationY becomes 500, which puts the layout's top edge at the screen
                    // bottom.
                    case "bottom":
                        layout
                                .animate()
                                .translationY(screenHeight - layout.getY())
                                .setDuration(0)
                                .withEndAction(endAction)
                                .start();
                        break;
                    // Example: with height 300 and y 100, translationY becomes -400, which puts
                    // the layout's bottom edge at y 0.
                    case "top":
                        layout
                                .animate()
                                .translationY(-(layout.getHeight() + layout.getY()))
                                .setDuration(0)
                                .withEndAction(endAction)
                                .start();
                        break;
                    // Moves left by the width plus x, so the layout's right edge sits at x 0.
                    case "left":
                        layout
                                .animate()
                                .translationX(-(layout.getWidth() + layout.getX()))
                                .setDuration(0)
                                .withEndAction(endAction)
                                .start();
                        break;
                    // Moves right so that the layout's left edge sits at the screen's right edge.
                    case "right":
                        layout
                                .animate()
                                .translationX(screenWidth - layout.getX())
                                .setDuration(0)
                                .withEndAction(endAction)
                                .start();
                        break;
                    // An empty direction throws here; the catch below logs it, and the layout does
                    // not move.
                    default:
                        throw new IllegalArgumentException(String.format("Invalid direction: %s", direction));
                }
            } catch (Exception e) {
                HSLLogger.printStackTrace(e);
            }
        } else {
            // The exit moves the layout by a full screen dimension, whatever its current position.
            try {
                int screenWidth = AppContext.context.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = AppContext.context.getResources().getDisplayMetrics().heightPixels;

                Animation slideAnim;
                switch (direction) {
                    case "bottom":
                        slideAnim = new TranslateAnimation(0, 0, 0, screenHeight);
                        slideAnim.setDuration(duration);
                        break;
                    case "top":
                        slideAnim = new TranslateAnimation(0, 0, 0, -screenHeight);
                        slideAnim.setDuration(duration);
                        break;
                    case "left":
                        slideAnim = new TranslateAnimation(0, -screenWidth, 0, 0);
                        slideAnim.setDuration(duration);
                        break;
                    case "right":
                        slideAnim = new TranslateAnimation(0, screenWidth, 0, 0);
                        slideAnim.setDuration(duration);
                        break;
                    default:
                        throw new IllegalArgumentException(String.format("Invalid direction: %s", direction));
                }
                // The dismiss completes through onAnimationEnd when this slide finishes.
                slideAnim.setAnimationListener(this);
                layout.startAnimation(slideAnim);
            } catch (Exception e) {
                HSLLogger.printStackTrace(e);
            }
        }
    }

    /**
     * targetX sets where the shine ends, and isRightSide sets the bounce direction.
     */
    public TransitionAnimator(int targetX, TransitionListener listener, boolean isRightSide) {
        shineTargetX = targetX;
        this.listener = listener;
        this.reversed = isRightSide;
    }

    /**
     * Updates the target of a running bounce, so the swing direction flips without restarting it.
     */
    public final void setReversed(boolean isRightSide) {
        reversed = isRightSide;
        if (bounceAnimator != null) {
            float startY = (this.reversed) ? (-verticalDistance) : verticalDistance;
            bounceAnimator.setFloatValues(startY);
        }
    }

    /**
     * Fires only for the view Animations that have this as listener, the exit fade and the exit
     * slides. The cast requires the listener to be an ActionHandler.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        if (listener != null) {
            ((ActionHandler) listener).completeDismiss(dismissStep, dismissDetail, true);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
