/*
 * On the first layout it sees, checks whether maxLines cuts off the description text. If it does,
 * the lowest 34 dp of the text fade toward transparency and the view becomes focusable; otherwise
 * the fade and focusability are cleared.
 */
package tv.mirada.iris.screens.operatorpackage

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.core.graphics.ColorUtils
import tv.mirada.iris.uiframework.utils.dpToPx

class OperatorPackageFragmentCollapseDescriptionInlinedDoOnLayoutClosure(val fragment: OperatorPackageFragment) :
	View.OnLayoutChangeListener {

	companion object {
		private const val ENABLE_DESCRIPTION_HEIGHT_DP = 34
	}

	override fun onLayoutChange(
		v: View,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int,
		oldLeft: Int,
		oldTop: Int,
		oldRight: Int,
		oldBottom: Int
	) {
		// Removing itself first makes this a one-shot check after the next layout.
		v.removeOnLayoutChangeListener(this)
		if (fragment.binding.descriptionTextView.maxLines < fragment.binding.descriptionTextView.lineCount) {
			val endColor: Int = ColorUtils.setAlphaComponent(
				fragment.binding.descriptionTextView.currentTextColor,
				30
			)
			// Vertical gradient example: with a height of 200 px and 34 dp equal to 68 px, the
			// full color runs to y 132 and then fades to alpha 30 at y 200. CLAMP keeps the full
			// color above the gradient.
			fragment.binding.descriptionTextView.paint.shader = LinearGradient(
				0f,
				fragment.binding.descriptionTextView.height.toFloat() - dpToPx(
					ENABLE_DESCRIPTION_HEIGHT_DP,
					fragment.resources
				),
				0f,
				fragment.binding.descriptionTextView.height.toFloat(),
				fragment.binding.descriptionTextView.currentTextColor,
				endColor,
				Shader.TileMode.CLAMP
			)
			fragment.binding.descriptionTextView.isFocusable = true
		} else {
			fragment.binding.descriptionTextView.paint.shader = null
			fragment.binding.descriptionTextView.isFocusable = false
		}
	}
}
