/*
 * Holds the views of the template component layout as public fields and meets ViewBinding by
 * giving the ConstraintLayout it was built with as the root.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of the template component layout (elements_template_layout). */
class TemplateLayoutBinding(
    private val rootView: ConstraintLayout,
    @JvmField val templateActionButton: TextView,
    @JvmField val templateErrorCodeTextView: TextView,
    @JvmField val templateErrorTextView: TextView,
    @JvmField val templateGrid: FrameLayout,
    @JvmField val templateProgressBar: ProgressBar,
    @JvmField val templateTitle: TextView
) : ViewBinding {
    /**
     * Gives the ConstraintLayout passed in at construction, typed as a plain View, so code that
     * knows only ViewBinding still reaches the whole layout.
     */
    override fun getRoot(): View = rootView
}
