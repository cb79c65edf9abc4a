/*
 * Waits until the ad player reaches a given position, then starts the ad break if it has loaded,
 * skips it under blackout, or marks the start as pending if it is still loading. invokeSuspend is
 * a two-step state machine keyed on label: step 0 calls awaitPosition, and if that suspends, the
 * marker is returned and a later resume enters with label 1. Both paths then run the same start
 * logic. create copies the four constructor fields into a fresh instance bound to a new
 * completion, and invoke builds that instance and runs it from step 0.
 */
package unnamed

import tv.mirada.iris.android.androidcomponents.common.Resumable
import com.google.ads.interactivemedia.v3.api.AdsManager

class AdBreakStartCoroutine(
    @JvmField val adBreak: AdBreakManager,
    @JvmField val delay: Long,
    @JvmField val breakName: AdBreakSource,
    @JvmField val host: String,
    completion: Resumable?
) : SuspendBlock(2, completion), BinaryFunction {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Resumable): Resumable {
        return AdBreakStartCoroutine(adBreak, delay, breakName, host, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as LaunchScope, p2 as Resumable) as AdBreakStartCoroutine).invokeSuspend(UnitResult.VALUE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val adBreak = this.adBreak
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoroutineUtils.throwOnFailure(result)
        } else {
            CoroutineUtils.throwOnFailure(result)
            val player = adBreak.player
            label = 1
            // awaitPosition may also finish without suspending; in that case control falls
            // straight through to the start logic in the same call.
            if (player.awaitPosition(delay, this) === suspended) {
                return suspended
            }
        }
        // breakName must be an AdBreakSession at runtime; any other AdBreakSource fails here with
        // ClassCastException.
        val adBreakSession = breakName as AdBreakSession
        val loaded = adBreakSession.state() is AdBreakLoaded
        if (loaded) {
            CommonUtils.logDebug("AdsManager", "AdBreak $host reached, starting")
            // Under blackout a loaded break is skipped and its AdsManager is never started.
            if (adBreak.blackout) {
                adBreakSession.skip()
            } else {
                adBreakSession.setState(AdBreakPhase.INSTANCE)
                val adsManager: AdsManager? = adBreakSession.adsManager
                if (adsManager != null) {
                    adsManager.start()
                }
            }
        } else if (adBreakSession.state() is AdBreakPending) {
            CommonUtils.logDebug("AdsManager", "AdBreak $host reached, but not loaded yet")
            adBreak.startPending = true
        }
        return UnitResult.VALUE
    }
}
