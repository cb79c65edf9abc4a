package tv.mirada.iris.screens.guide

import androidx.recyclerview.widget.LinearLayoutManager
import com.talletia.iptvclient.android.idmnc.R

// Scrolls the guide to the first row, offset by the filter item height
internal class GuideScrollRunnable(val fragment: LinearGuideFragment) : Runnable {
    override fun run() {
        val recyclerView = fragment.binding?.channelList
        // Throws if the binding or layout manager is absent, since the cast is non-null.
        val manager = recyclerView?.layoutManager as LinearLayoutManager
        val filterHeight = fragment.resources.getDimension(R.dimen.guide_filter_item_height).toInt()
        // The negative offset moves row 0 up by the filter height, so the filter item starts
        // hidden above the top.
        manager.scrollToPositionWithOffset(0, -filterHeight)
    }
}
