/*
 * Derives catch-up timing values in milliseconds from an event and its playable, turning padding
 * seconds into milliseconds by multiplying by 1000. getRefreshAfter is the padded event length and
 * caps both getStartTime and getEndTime. getExpiresAt is never below getStartTime.
 */
package tv.mirada.iris.domain

import java.util.Date
import kotlin.math.max
import kotlin.math.min

import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Playable

class CatchupAvailabilityUseCase(val event: Event, val playable: Playable) :
    PlaybackAvailabilityUseCase {

    override fun getExpiresAt(): Long {
        return max(playable.startPadding * 1000L, getStartTime())
    }

    override fun getRefreshAfter(): Long {
        val startPadding = playable.startPadding * 1000
        val endPadding = playable.endPadding * 1000
        // A missing start or end counts as epoch 0; paddings of 60 and 120 with a 30-minute event
        // give 1980000.
        return startPadding + endPadding + (event.getEnd() ?: Date(0)).time - (event.getStart() ?: Date(0)).time
    }

    override fun getStartTime(): Long {
        return min(
            max(
                Date().time -
                        (event.catchUpEndTime?.time ?: 0), 0
            ), getRefreshAfter()
        )
    }

    override fun getEndTime(): Long {
        return min(
            Date().time -
                    ((event.getStart() ?: Date(0)).time -
                            playable.startPadding * 1000L), getRefreshAfter()
        )
    }
}
