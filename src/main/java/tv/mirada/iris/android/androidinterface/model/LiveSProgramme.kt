/*
 * Exposes a VODProgramme's availability window as live content: start, end, duration and live
 * state all come from availabilityStart and availabilityEnd, with EventUtil computing the last
 * two.
 */
package tv.mirada.iris.android.androidinterface.model

import java.util.Date

import tv.mirada.iris.android.androidinterface.comms.EventUtil

internal class LiveSProgramme : VODProgramme(), LiveContentDelivery {

    /**
     * Fixed at true for every instance, independent of what isLive() computes from the
     * availability window.
     */
    @JvmField
    val isLive: Boolean = true

    // The dates come straight from the fields inherited from VODProgramme
    override fun getEnd(): Date? = availabilityEnd

    /**
     * Recomputed from both availability dates on each call rather than stored.
     */
    override fun getDuration(): Int = EventUtil.getDuration(availabilityStart, availabilityEnd)

    override fun getStart(): Date? = availabilityStart

    /**
     * Recomputed on each call, so the answer can change as the current time moves through the
     * window.
     */
    override fun isLive(): Boolean = EventUtil.isLive(availabilityStart, availabilityEnd)

}
