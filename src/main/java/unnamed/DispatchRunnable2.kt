/*
 * Packs a target, an int and an argument into one Runnable, and kind chooses what run does with
 * them. The actions are sink dispatch, DRM or listener-set dispatch, a playback position update, a
 * download-cancelled analytics event, or replacing one cell in the downloads list. How target and
 * argument are cast depends on kind, so a mismatch throws ClassCastException only when run
 * executes, not at construction.
 */
package unnamed

import tv.mirada.iris.screens.mydownloads.MyDownloadsAdapter
import tv.mirada.iris.screens.mydownloads.MyDownloadsFragment
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.ListenerSet
import java.util.Date
import java.util.concurrent.CopyOnWriteArraySet

/** A [Runnable] that performs one of several deferred actions, chosen by [kind]. */
class DispatchRunnable2(
    val target: Any?,
    val number: Int,
    val argument: Any?,
    val kind: Int
) : Runnable {

    /**
     * Same as the primary constructor; only the order of argument and number is swapped.
     */
    constructor(target: Any?, argument: Any?, number: Int, kind: Int) : this(target, number, argument, kind)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Kind 0 reaches the sink through a holder, while kind 1 is given the sink directly as
            // target.
            0 -> ((target as EventSinkHolder).sink as EventSink).dispatch(number, argument)
            1 -> (target as EventSink).dispatch(number, argument)
            2 -> DrmSessionEventListener.EventDispatcher.f(
                target as DrmSessionEventListener.EventDispatcher,
                argument as DrmSessionEventListener,
                number
            )
            3 -> ListenerSet.a(target as CopyOnWriteArraySet<Any>, number, argument as ListenerSet.Event<Any>)
            4 -> {
                val session = target as PositionSession
                val info = argument as PositionInfo?
                val position = number.toLong()
                (session.controller as PositionController).updatePosition(position)
                // The controller always gets the new position, but the callback fires only while
                // the session state is not InactiveState.
                if (session.state !is InactiveState) {
                    session.callback.onPositionChanged(position, info)
                }
            }
            5 -> {
                val download = target as Download
                val url = argument as String
                // The event is built from the fixed value 4, no third value, the download's start
                // date, the current time, number and url. Quality is mapped by constant name, so
                // valueOf throws IllegalArgumentException if DownloadQuality has no constant with
                // the same name.
                Analytics.tracker().logEvent(
                    "downloadCancelled",
                    EventMapper.toProperties(
                        DownloadEvent(
                            download.downloadId,
                            4,
                            null,
                            download.startDate,
                            Date(),
                            DownloadQuality.valueOf(download.quality.name),
                            number,
                            url,
                            download.content,
                            download.product
                        )
                    )
                )
            }
            else -> {
                val fragment = target as MyDownloadsFragment
                val cellInfo = argument as DownloadCellInfo
                val adapter = fragment.binding.downloadsList.adapter as MyDownloadsAdapter
                // number is the index of the cell. An index outside 0 until cells.size throws
                // IllegalArgumentException before the list is changed.
                require(number >= 0 && number < adapter.cells.size)
                adapter.cells[number] = cellInfo
                // Only the replaced row is rebound, not the whole list.
                adapter.notifyItemChanged(number)
            }
        }
    }
}
