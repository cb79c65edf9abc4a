/*
 * Runs one of eleven deferred actions on target, chosen by kind, so it can be posted to a Handler
 * or executor and do the right work when it fires. Kinds 3, 4 and 8 repost this same instance with
 * postDelayed, which makes them polling loops that last until their own exit condition or error
 * ends them. Kind 4 is the one that the secondary constructor fixes for the application object.
 */
package unnamed

import android.util.Log
import android.media.MediaDrmResetException
import android.os.AsyncTask
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.concurrent.TimeUnit
import tv.mirada.iris.android.televisa.application.InspireApplication

/**
 * Runnable that performs one of several deferred actions on [target], selected by [kind].
 */
class DeferredAction3(@JvmField val target: Any?, @JvmField var kind: Int) : Runnable {

    /**
     * Execute runnable
     */
    override fun run() {
        // Each branch casts target to the type it needs, so kind and target must agree; a mismatch
        // throws ClassCastException, and a null target fails at the !! that follows.
        when(kind) {
            0 -> {
                // The dialog is dismissed only while it is resumed and still attached to an
                // activity, so a late post after it has left the screen does nothing.
                val dialog = target as ResumableDialog?
                if (dialog!!.isResumed && dialog.activity != null) {
                    dialog.dismiss()
                }
            }
            1 -> {
                val playbackController = target as PlaybackController?
                PlaybackController.applyState(playbackController!!, playbackController.state, true)
            }
            2 -> {
                // This kind acts as a no-response timeout: it reports an ad error with a null
                // argument so the listener releases resources.
                Log.w("DaiAdvertisementManager", "WARNING!! no response received, releasing resources")
                val errorListener = target as AdErrorListener?
                errorListener!!.onAdError(null)
            }
            3 -> {
                val controller = target as DrmPlaybackController?
                val mediaDrm1 = controller!!.mediaDrm
                if (mediaDrm1 != null) {
                    try {
                        val hdcpLevel = mediaDrm1.connectedHdcpLevel
                        // retryCount holds the HDCP level read on the previous poll. For example,
                        // a previous 1 and a new 2 tells listeners true, and a previous 2 and a
                        // new 1 tells them false.
                        val oldHdcpLevel = controller.retryCount
                        Log.d("ExoPlayer", "MediaDRM HDCP old:$oldHdcpLevel new:$hdcpLevel")
                        if (oldHdcpLevel == 1 && hdcpLevel >= 2) {
                            for (l in controller.listeners) {
                                l!!.onHdcpChanged(true)
                            }
                        }
                        if (controller.retryCount != 1 && hdcpLevel == 1) {
                            for (l in controller.listeners) {
                                l!!.onHdcpChanged(false)
                            }
                        }
                        controller.retryCount = hdcpLevel
                        // Polling repeats every 1000 ms until mediaDrm is null or a
                        // MediaDrmResetException calls stopMediaDrmCheck.
                        controller.handler.postDelayed(this, 1000)
                    } catch (e: MediaDrmResetException) {
                        Log.e("ExoPlayer", "Error while getting the hdcp level exception:" + e.stackTrace)
                        controller.stopMediaDrmCheck()
                    }
                }
            }
            4 -> {
                val it = AnalyticsHub.tracker()
                val status = ServiceHolder2.createProfileRepository().currentStatus()
                // The repost below sits outside this check, so the one-minute loop keeps running
                // even while tracking is disabled.
                if (it.enabled) {
                    val profile = IrisRuntime.userService.currentProfile
                    // Null categories or items give an empty id array rather than failing.
                    val ids = IrisRuntime.homeContentService.categories?.items?.toTypedArray() ?: emptyArray<String>()
                    val language = IrisRuntime.localeInfo.language
                    it.track("sessionUpdate",
                        CRMHelper.createRequest(
                            "update-session",
                            if (profile == null) HashMap() else CRMHelper.createRequestWithProfile(language, profile, ids, status)))
                }
                (target as InspireApplication).mainHandler.postDelayed(this, TimeUnit.MINUTES.toMillis(1L))
            }
            5 -> {
                // A task is created only when none is held, so repeated posts do not start
                // parallel probes.
                val dialog = target as ChannelListDialog?
                if (dialog!!.loadTask == null) {
                    dialog.loadTask = ChannelListDialog.ProbeTask(dialog)
                    // THREAD_POOL_EXECUTOR lets the probe run alongside other AsyncTasks instead
                    // of queueing on the serial default.
                    dialog.loadTask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
            }
            6 -> {
                (target as ChildrenRecordingsFragment?)!!.refreshViewState()
            }
            7 -> {
                // statusCode is set before refreshStatus so the refresh reads the newly read
                // timeshift state.
                val ui = target as RecordingsPrefs?
                ui!!.statusCode = (IrisRuntime.timeshiftService as AppState).currentState()
                ui.refreshStatus()
            }
            8 -> {
                val timer = target as RefreshTimer?
                timer!!.source.tick()
                // The delay is recomputed after every tick from nextDelay, so the interval can
                // change between runs.
                timer.handler.postDelayed(this, timer.nextDelay())
            }
            9 -> {
                val c = (IrisRuntime.liveTvService as PlaybackState).currentItem()
                val n = target as MainThreadNotifier?
                if (n!!.listener != null) {
                    n.listener!!.onProgramChanged(n.lastItem, c)
                    n.listener!!.onPlaylistUpdated((IrisRuntime.liveTvService as PlaybackState).playlist())
                }
                // lastItem is updated even with no listener, so a later listener gets the previous
                // item read here as its old program.
                n.lastItem = c
            }
            else -> {
                // This branch handles any kind not matched above. It scrolls to the first item,
                // offset by the negative filter item height, which puts that many pixels above the
                // visible top.
                val cgf = target as ChannelGuideFragment
                val linearLayoutManager = cgf.binding?.recyclerView?.layoutManager as LinearLayoutManager
                linearLayoutManager.scrollToPositionWithOffset(0, -cgf.resources.getDimension(com.talletia.iptvclient.android.idmnc.R.dimen.guide_filter_item_height).toInt())
            }
        }
    }

    /**
     * Constructor with application
     * @param application app instance
     */
    constructor(application: InspireApplication?) : this(application, 4)
}
