/*
 * Item-click listener shared by two screens, and kind picks the behaviour. With kind 0 it
 * dismisses a dialog and reports the clicked seek interval to a listener. With any other kind it
 * treats the click as a channel search result: it scrolls the guide to that channel, hides the
 * keyboard and clears the search text.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talletia.iptvclient.android.idmnc.R

/** Item click listener whose action is chosen by [kind]. */
class ItemClickHandler2(val first: Any, val second: Any, val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        it: AdapterView<*>?,
        clickedView: View?,
        position: Int,
        pos: Long
    ) {
        when (kind) {
            0 -> {
                val dialog = first as Dialog
                val listener = second as OnExerciseDoneListener
                dialog.dismiss()
                // The dialog is dismissed before the listener runs. The adapter view must be
                // non-null here, or the !! throws.
                listener.onExerciseDone(it!!.getItemAtPosition(position) as SeekInterval?)
            }
            else -> {
                val guideAdapter = first as GuideAdapter
                val holder = second as ChannelGuideFragmentHolder
                val selected = it?.getItemAtPosition(position) as SearchChannelsResult
                // Only results of type 0 scroll the guide; every other type just clears the search
                // text below.
                when (selected.type) {
                    0 -> {
                        val foundIdx = guideAdapter.channels.indexOf(selected.channel)
                        val viewp = guideAdapter.host as TvChannelGuideFragment
                        Logger2.logGuideEvent(2, "ux_test", "guide_select")
                        val layoutManager = viewp.binding?.channelList?.layoutManager as LinearLayoutManager
                        // The offset is the negative guide item height, so the selected row's top
                        // is placed that many pixels above the list's start edge; for example, a
                        // height of 80px gives an offset of -80.
                        val offset = -viewp.resources.getDimension(R.dimen.guide_item_height).toInt()
                        layoutManager.scrollToPositionWithOffset(foundIdx, offset)
                        ActionBuilder.hideKeyboard(viewp.context)
                    }
                }
                // Runs for every result type, including those that did not scroll.
                holder.searchInput.text.clear()
            }
        }
    }
}
