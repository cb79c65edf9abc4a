/*
 * A one-shot layout listener that, after the first layout it sees, may cap the text's line count
 * on tablets to what fits in the laid-out view, with a ceiling of four lines. It then sets a
 * vertical gradient shader on the text paint when more lines exist than maxLines allows, and
 * clears the shader otherwise.
 */
package tv.mirada.iris.screens.extendedinfo

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import kotlin.math.min
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.isTablet

// Fades out the last visible line of the description when the text is truncated.
class ExtendedInfoFragmentCollapseDescriptionLambdaInlinedDoOnLayoutClosure19x1(private val textView: TextView) :
    View.OnLayoutChangeListener {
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
        // Unregisters first, so the measuring and shader setup run only once, on the first layout
        // after the listener is attached.
        v.removeOnLayoutChangeListener(this)
        if (isTablet()) {
            val textViewHeight =
                textView.lineCount * textView.lineHeight
            // Only a text taller than the view is capped; for example, lineHeight 40 and v.height
            // 130 give 130 / 40 = 3, so maxLines becomes min(4, 3) = 3.
            if (textViewHeight > v.height) {
                textView.maxLines = min(
                    4,
                    v.height / textView.lineHeight
                )
            }
        }
        if (textView.maxLines < textView.lineCount) {
            // This is the bottom of the last line that maxLines allows. The gradient runs over the
            // 35 dp above it, from the full text colour down to alpha 45 at that bottom, and CLAMP
            // keeps alpha 45 for the lines below.
            val firstLineBottom = textView.maxLines * textView.lineHeight.toFloat()
            val startColor =
                ColorUtils.setAlphaComponent(textView.currentTextColor, 45)
            textView.paint.shader =
                LinearGradient(
                    0f,
                    firstLineBottom - dpToPx(35, textView.resources).toFloat(),
                    0f,
                    firstLineBottom,
                    textView.currentTextColor,
                    startColor,
                    Shader.TileMode.CLAMP
                )
        } else {
            // Resets any shader left on the paint when every line fits.
            textView.paint.shader = null
        }
    }

}
