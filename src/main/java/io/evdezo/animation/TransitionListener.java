/*
 * Empty type used for the animator's listener, which TransitionAnimator casts to ActionHandler.
 */
package io.evdezo.animation;

public interface TransitionListener {
}
