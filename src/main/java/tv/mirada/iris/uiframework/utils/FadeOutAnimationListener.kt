/*
 * Implements Animation.AnimationListener with empty callbacks, so attaching it has no effect at
 * start, repeat or end.
 */
package tv.mirada.iris.uiframework.utils

import android.view.animation.Animation

class FadeOutAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
}
