package unnamed

import android.graphics.Point

import tv.mirada.iris.screens.tvepg.model.EPGChannelViewHolder
import tv.mirada.iris.screens.tvepg.model.EPGEventViewHolder

/** Default listeners of the EPG grid view, used until the screen sets its own: they do nothing. */
object EpgDefaults {
    @JvmField val FOCUS_CHANGE: (Any?) -> Unit = {}
    @JvmField val FOCUS_SEARCH_FAIL: (Int) -> Unit = {}
    @JvmField val EVENT_TAPPED: (EPGEventViewHolder, Point) -> Unit = { _, _ -> }
    @JvmField val CHANNEL_TAPPED: (EPGChannelViewHolder?, Point) -> Unit = { _, _ -> }
}
