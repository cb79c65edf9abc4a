package unnamed

import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The views of the strip layout (elements_strip_layout) that a strip component works with. */
class StripBinding(
    @JvmField val errorCodeTextView: TextView,
    @JvmField val errorTextView: TextView,
    @JvmField val stripActionButton: TextView,
    @JvmField val stripProgressBar: ProgressBar,
    @JvmField val stripRecyclerView: RecyclerView,
    @JvmField val stripSubtitle: TextView,
    @JvmField val stripTitle: TextView
)
