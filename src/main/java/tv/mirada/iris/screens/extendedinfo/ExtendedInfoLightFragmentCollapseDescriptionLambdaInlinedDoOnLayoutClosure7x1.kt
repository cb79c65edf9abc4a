/*
 * Runs once after the next layout of the view it is registered on, using that view's height as the
 * room for the description text. It caps maxLines to what fits, at most three. If the text still
 * has more lines than that cap, it shades the text with a vertical gradient ending at the bottom
 * of the last allowed line and makes the text focusable; otherwise it clears the shader and
 * focusability.
 */
package tv.mirada.iris.screens.extendedinfo

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.core.graphics.ColorUtils
import tv.mirada.iris.android.televisa.databinding.ExtendedInfoLightViewLayoutBinding
import tv.mirada.iris.uiframework.utils.dipToPx

/**
 * Limits the description to the available height and fades out its last line when it is truncated.
 */
class ExtendedInfoLightFragmentCollapseDescriptionLambdaInlinedDoOnLayoutClosure7x1(private val binding: ExtendedInfoLightViewLayoutBinding, private val fragment: ExtendedInfoLightFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first makes this listener one-shot, so the relayouts caused by changing
        // maxLines do not run it again.
        v.removeOnLayoutChangeListener(this)
        binding.descriptionText.let { descriptionText ->
            if (descriptionText.lineCount * descriptionText.lineHeight > v.height) {
                // Example: 8 lines of 40 px need 320 px, more than a height of 200, so maxLines
                // becomes min(3, 200 / 40) = 3. A height below one line height gives 0.
                descriptionText.maxLines = Math.min(3, v.height / descriptionText.lineHeight)
            }
            if (descriptionText.maxLines < descriptionText.lineCount) {
                val offset = descriptionText.maxLines * descriptionText.lineHeight.toFloat()
                val pressedColor = ColorUtils.setAlphaComponent(descriptionText.currentTextColor, 30)
                // The gradient spans from 38 dp above the cut-off line down to the cut-off line.
                // It fades from the text colour to the same colour at alpha 30 of 255, and CLAMP
                // keeps full colour above that span and the faded colour below it.
                descriptionText.paint.shader = LinearGradient(
                        0f,
                        offset - 38.dipToPx(fragment.resources),
                        0f,
                        offset,
                        descriptionText.currentTextColor,
                        pressedColor,
                        Shader.TileMode.CLAMP)
                descriptionText.isFocusable = true
            } else {
                descriptionText.paint.shader = null
                descriptionText.isFocusable = false
            }
        }
    }
}
