/*
 * Gives the ads manager a pausable delay; each running wait is kept in waitCondition so other code
 * can pause or resume it.
 */
package tv.mirada.iris.android.player

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import tv.mirada.iris.android.player.adverts.AdsManager
import tv.mirada.iris.android.utilities.DefaultTimeWaitCondition

internal class PlayerProxyAdsSchedulerClosure(private val proxy: PlayerProxy) : AdsManager.Scheduler {

    var waitCondition: DefaultTimeWaitCondition? = null

    override suspend fun delay(time: Duration) {
        // Waits the time in steps of one second, so pauses take effect at that granularity.
        waitCondition = DefaultTimeWaitCondition(time.inWholeMilliseconds, 1.toDuration(DurationUnit.SECONDS))
        // resume() is called here only when the current player reports an OK signal; otherwise a
        // later OK status in the listener closure resumes it.
        if (proxy.currentPlayer?.getSignalStatus()?.status == Player.SignalStatus.Status.OK) waitCondition!!.resume()
        waitCondition!!.await()
        waitCondition = null
    }
}
