/*
 * Derives start-over offsets in milliseconds, counted from the event start minus startPadding
 * seconds. getRefreshAfter is the event length plus both paddings and caps the other values.
 * getStartTime steps back from now by the bookmark position, or else startOverWindow seconds, and
 * floors at 0. For example, a 10:00 start, 60 s padding, 10:30 now and 600 s window give 1260000.
 */
package tv.mirada.iris.domain

import java.util.Date
import kotlin.math.max
import kotlin.math.min
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Playable

class StartOverAvailabilityUseCase(
    private val event: Event,
    private val playable: Playable,
    private val startOverWindow: Int
) : PlaybackAvailabilityUseCase {

    override fun getStartTime(): Long {
        val eventStart = ((event.start?.time ?: 0) - (playable.startPadding * 1000L))

        return min(
            max(
                (Date().time - ((playable.bookmarkPosition
                    ?: startOverWindow) * 1000L)) - eventStart, 0
            ), getRefreshAfter()
        )
    }

    override fun getEndTime(): Long {
        val eventStart = ((event.start?.time ?: 0) - (playable.startPadding * 1000L))

        return min(Date().time - eventStart, getRefreshAfter())
    }

    override fun getExpiresAt(): Long {
        val startTime = playable.startPadding * 1000L

        return max(startTime, getStartTime())
    }

    override fun getRefreshAfter(): Long {
        val startTime = playable.startPadding * 1000
        val endTime = playable.endPadding * 1000

        return startTime + endTime + ((event.end?.time ?: 0) - (event.start?.time ?: 0))
    }
}
