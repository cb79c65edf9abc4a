/*
 * Pairs the bar's root layout with its active-filters text view, which callers read directly.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of the phone filters bar (elements_tabbar_filter_bar_phone). */
class PhoneFiltersBarBinding(
    private val rootView: ConstraintLayout,
    @JvmField val activeFiltersTextView: TextView
) : ViewBinding {
    /**
     * The private root is reached only here.
     */
    override fun getRoot(): View = rootView
}
