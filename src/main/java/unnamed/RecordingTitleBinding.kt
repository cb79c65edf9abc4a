package unnamed

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The views of the season episodes layout (extended_info_episodes_layout) that EpisodesView
 * looks up: the episode grid, its loading indicator, the season picker and the "view more" link.
 */
class RecordingTitleBinding(
    private val rootView: ConstraintLayout,
    @JvmField val episodesRecyclerView: RecyclerView,
    @JvmField val loading: ProgressBar,
    @JvmField val seasonSpinner: TextView,
    @JvmField val viewMoreTextView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
