/*
 * Keeps all of its state in the companion object, so every instance shares one line helper, one
 * bounds rect, one pair of weak view references, one scale factor and one pulse animator.
 * applyViewScale writes a uniform scale to a view.
 */
package tv.mirada.iris.uiframework.components

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import java.lang.ref.WeakReference
import unnamed.LineHelper
import unnamed.PulseUpdateListener

class ZoomFocusDecoratorWithLinesWithPatch: ZoomFocusDecorator {

    companion object{
        val lineHelper = LineHelper(1)
        val originalBounds = Rect()

        var viewRef: WeakReference<View>? = null
        var patchViewRef: WeakReference<View>? = null
        var scaleFactor: Float = 1f

        val interpolator = AccelerateDecelerateInterpolator()
        /**
         * Values run 1 to 0 to 1 over 1250 ms after a 15 s start delay, repeating without end.
         */
        val pulseAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f, 1f).apply {
            duration = 1250L
            startDelay = 15000L
            interpolator = Companion.interpolator
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(PulseUpdateListener(this, 3))
        }


        fun applyViewScale(view: View, scale: Float) {
            if (scale.isInfinite() || scale.isNaN()) return // guardrail

            view.scaleX = scale
            view.scaleY = scale
        }
    }
}
