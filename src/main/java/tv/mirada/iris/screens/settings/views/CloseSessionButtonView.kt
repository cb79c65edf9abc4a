/*
 * Wraps an inflated close-session layout in a LinearLayout so settings code can reach its button
 * and change the button's label. The layout is inflated once, when the field initialises. It is
 * then added in init as the only child, filling the wrapper.
 */
package tv.mirada.iris.screens.settings.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.talletia.iptvclient.android.idmnc.R

class CloseSessionButtonView(context: Context?) :
    LinearLayout(context, null) {

    @JvmField
    val contentView: View? =
        inflate(getContext(), R.layout.pref_close_sesion_button_view, null)

    val button: Button?
        get() = contentView?.findViewById<View>(R.id.close_session_button) as Button?

    fun setButtonText(text: String?) {
        // Null or empty text leaves the current label unchanged.
        if (text != null && "" != text) {
            if (contentView != null) {
                val btn: Button = contentView.findViewById<View>(R.id.close_session_button) as Button
                btn.text = text
            }
        }
    }

    /**
     * Runs after contentView is set because that property is declared above this block, so the
     * view added here is already inflated.
     */
    init {
        this.addView(contentView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
