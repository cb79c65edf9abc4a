/*
 * Animates a FrameLayout's focus state. Gaining focus zooms it to 1.08 with raised elevation and
 * then starts an endless pulse; losing focus shrinks it to 1 with no elevation. animateFocus
 * cancels any running pulse or zoom, then scale runs one AnimatorSet whose listener snaps the
 * final values and, for TYPE.IN, calls startPulse. The two animator fields let each call stop the
 * previous animation.
 */
package tv.mirada.iris.uiframework.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

class ZoomFocusDecoratorBasic(private val view: FrameLayout) : ZoomFocusDecorator {
    var scaleAnimatorSet: AnimatorSet? = null
    var pulseAnimator: ObjectAnimator? = null

    private val startDelay = 0L
    private val pulseDuration = 1250L
    val focusScale = 1.08f
    private val unfocusedScale = 1f
    private val animDuration = 200L
    private val focusElevation = 6f

    /**
     * Scale 1.08 and translationZ 6 swing to 1 and 0 and back, each leg taking 1250 ms, for as
     * long as the animator runs.
     */
    fun startPulse() {
        if (!view.hasFocus()) return
        // Cancelled first so a repeated call never leaves two pulses driving the same properties.
        pulseAnimator?.cancel()

        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, focusScale, unfocusedScale),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, focusScale, unfocusedScale),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Z, focusElevation, 0f)
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = pulseDuration
            // Qualified because inside apply a bare startDelay would name the animator's own
            // property.
            startDelay = this@ZoomFocusDecoratorBasic.startDelay
            start()
        }
    }

    companion object {
        enum class TYPE {
            IN,
            OUT
        }
    }

    private fun scale(
        view: View,
        scale: Float,
        elevation: Float,
        duration: Long,
        type: TYPE
    ) {
        // Stops any zoom that is still running, even when the early return below then skips
        // starting a new one.
        scaleAnimatorSet?.cancel()

        // Uses an exact float match. A view already at the target, for example scale 1 and
        // elevation 0 on unfocus, gets no animation, and for TYPE.IN no pulse starts either.
        if (view.scaleX == scale && view.scaleY == scale && view.elevation == elevation) {
            return
        }
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale)
        val elevAnimator = ObjectAnimator.ofFloat(view, "elevation", elevation)
        // translationZ takes half the elevation, so focus gives elevation 6 plus translationZ 3.
        val transAnimator = ObjectAnimator.ofFloat(view, "translationZ", elevation / 2)

        val set = AnimatorSet().apply {
            this.duration = duration
            playTogether(scaleXAnimator, scaleYAnimator, elevAnimator, transAnimator)
            addListener(object : Animator.AnimatorListener {
                // Each set gets its own listener, so this flag tracks only that set's
                // cancellation.
                private var cancelled = false
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    view.scaleX = scale
                    view.scaleY = scale
                    view.elevation = elevation
                    view.translationZ = elevation / 2
                    if(type == TYPE.IN) {
                        startPulse()
                    }
                }
                // A cancelled animation skips the work in onAnimationEnd, so no pulse starts.
                override fun onAnimationCancel(animation: Animator) { cancelled = true }
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        set.start()
        scaleAnimatorSet = set
    }

    fun animateFocus(hasFocus: Boolean) {
        // Skip views that have no height yet.
        val isItemAttached = (view.measuredHeight > 0) ||
                (view.layoutParams.height > 0)

        if (!isItemAttached) return



        pulseAnimator?.cancel()
        scaleAnimatorSet?.cancel()

        if (hasFocus) {
            // Focusing takes 200 ms; unfocusing below takes half of that, 100 ms.
            scale(view, focusScale, focusElevation, animDuration, TYPE.IN)
        } else {
            scale(view, unfocusedScale, 0f, animDuration / 2, TYPE.OUT)
        }
    }
}
