/*
 * Displays a bookmark for a piece of content. It shows a header chosen by whether the next program
 * is meant, a line with either the title or the time left, and a progress bar. The constructor
 * inflates the layout and resolves all three child views into a binding, so bindBookmark always
 * works on a fully bound view. bindBookmark may be called again to refresh all three parts.
 */
package tv.mirada.iris.uiframework.screen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.uiframework.view.IrisProgressBar
import unnamed.DimensionUtils
import unnamed.StringUtils2
import tv.mirada.iris.uiframework.databinding.ExtendedInfoBookmarkLayoutBinding
import unnamed.BindingUtils

class ExtendedInfoBookmarkView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    private val binding: ExtendedInfoBookmarkLayoutBinding


    init {
        // The parent is passed only so its layout params apply; attaching is done by addView on
        // the next line.
        val rootView = LayoutInflater.from(context).inflate(R.layout.extended_info_bookmark_layout, this, false)
        addView(rootView)
        // Binds the child views, failing with the id of the first one that is missing
        binding = run {
            var missingId = R.id.contentInfo
            val contentInfo = BindingUtils.findChildViewById(R.id.contentInfo, rootView) as TextView?
            if (contentInfo != null) {
                missingId = R.id.header
                val header = BindingUtils.findChildViewById(R.id.header, rootView) as TextView?
                if (header != null) {
                    missingId = R.id.progress
                    val progress = BindingUtils.findChildViewById(R.id.progress, rootView) as IrisProgressBar?
                    if (progress != null) {
                        return@run ExtendedInfoBookmarkLayoutBinding(rootView as ConstraintLayout, contentInfo, header, progress)
                    }
                }
            }
            // missingId is advanced before each lookup, so at this point it names the first view
            // that was not found.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * position and duration share a unit, and the time-left arithmetic below treats them as
     * seconds.
     */
    fun bindBookmark(title: String?, position: Int, duration: Int, isNextProgram: Boolean) {
        if(isNextProgram) {
            (binding.header as TextView).setText(R.string.extendedinfo_next_episode_header)
        } else {
            (binding.header as TextView).setText(R.string.extendedinfo_continue_watching_header)
        }

        if(title != null) {
            (binding.contentInfo as TextView).text = title
        } else {
            // Example: duration 5400 and position 1200 leave 4200, which gives 1 hour and 10
            // minutes. The hours part is dropped when it is 0, so 2700 left shows only the
            // minutes.
            val diffPosition = duration - position
            val hours = diffPosition / 3600
            val minutes = (diffPosition % 3600) / 60

            val hoursString = if (hours > 0) hours.toString() + context.getString(R.string.label_hours_abbreviation) + " " else ""
            val minutesString = hoursString + minutes + context.getString(R.string.label_minute_abbreviation)
            (binding.contentInfo as TextView).text = context.getString(R.string.extendedinfo_bookmark_time_left, StringUtils2.trimText(minutesString).toString())
        }
        (binding.progress as IrisProgressBar).max = duration
        (binding.progress as IrisProgressBar).progress = position
        // The bar is hidden before playback has started and once progress reaches the end, so it
        // is only shown for a partly watched item.
        DimensionUtils.setHiddenIf(
            binding.progress as IrisProgressBar,
            (binding.progress as IrisProgressBar).progress <= 0
                    || (binding.progress as IrisProgressBar).progress >= (binding.progress as IrisProgressBar).max
        )
    }
}
