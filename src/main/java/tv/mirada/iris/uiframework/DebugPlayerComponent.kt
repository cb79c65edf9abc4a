/*
 * Shows the provider's HTML in a TextView and reposts itself so the text refreshes every second.
 */
package tv.mirada.iris.uiframework

import android.widget.TextView

import androidx.core.text.HtmlCompat

class DebugPlayerComponent(val textView: TextView, val textProvider: (()->String)) : Runnable {

    val updateIntervalMs = 1000
    var active: Boolean = false

    override fun run() {
        textView.text = HtmlCompat.fromHtml(textProvider.invoke(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Dropping any queued run first leaves only one pending refresh.
        textView.removeCallbacks(this)
        textView.postDelayed(this, updateIntervalMs.toLong())
    }
}
