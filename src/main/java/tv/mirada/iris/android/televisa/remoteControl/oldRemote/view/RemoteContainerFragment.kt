/*
 * Hosts the remote control screen. It places a RemoteNavigationalFragment in the placeholder
 * container and replaces it as the box's current app changes, passing picker, keyboard, playback
 * and close requests on to the parent communicator. It also drives the shared status manager's
 * polling: onResume registers the parent presenter as an app listener and starts polling for the
 * current device. onPause unregisters it, cancels any running now-playing task and removes pending
 * callbacks. remoteFragment and navigationalFragment record which of the two placements is
 * current, and currentApp holds the last app name seen, first read in onViewCreated.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.view

import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.talletia.iptvclient.android.idmnc.R

import org.apache.commons.lang3.StringUtils

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.STB
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.Service
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts.GoogleRemoteContainerContract
import tv.mirada.iris.android.televisa.remoteControl.oldRemote.contract.RemoteContract
import tv.mirada.iris.android.televisa.remoteControl.oldRemote.contract.RemoteParentContract
import tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter.RemoteParentPresenter
import tv.mirada.iris.domain.devices.GetCurrentDeviceUseCaseCompat
import tv.mirada.iris.domain.remote.RemoteControlStatusManager
import tv.mirada.iris.uiframework.core.CapabilityDecisions

import unnamed.RefreshRunnable

class RemoteContainerFragment(private val listener: GoogleRemoteContainerContract.ParentCommunicator) :
    Fragment(R.layout.remote_control_container_layout),
    RemoteParentContract.View, RemoteContract.Presenter, ServiceListener {

    /**
     * Fragment placed for the standard remote; cleared when the navigational placement takes over
     * and in onDestroyView.
     */
    private var remoteFragment: RemoteNavigationalFragment? = null
    /**
     * Fragment placed for the navigational remote; cleared when onCurrentAppChanged rebuilds the
     * standard placement.
     */
    private var navigationalFragment: RemoteNavigationalFragment? = null
    /**
     * Last app name seen; onCurrentAppChanged compares against it so a repeated non-null name
     * causes no change.
     */
    private var currentApp: String? = null
    private val parentPresenter: RemoteParentPresenter?

    init {
        // The presenter is built with this fragment as its view during construction, so it is
        // always non-null by the time any lifecycle callback runs.
        parentPresenter = RemoteParentPresenter(this)
    }

    override fun showDevicePicker() {
        listener.showDevicePicker()
    }

    override fun onServiceNotification(notification: ServiceNotification) {
        val deviceService: Service? = AndroidIrisInterface.deviceService
        // Only device-service notifications of this type trigger a refresh, and posting to the
        // main looper runs it on the UI thread whichever thread delivered the notification.
        if (notification.service === deviceService && notification.type == 400) {
            Handler(Looper.getMainLooper())
                .post(RefreshRunnable(this, 7))
        }
    }

    override fun showKeyboard() {
        listener.showKeyboard()
    }

    override fun refreshPollInterval() {
        RemoteControlStatusManager.getInstance().setLongPollInterval()
    }

    override fun requestContentPlayback(content: Content, delivery: ContentDelivery, reloadId: Boolean) {
        listener.requestContentPlayback(content, delivery, reloadId)
    }

    override fun closeRemote() {
        listener.closeRemote()
    }

    override fun onDestroyView() {
        // The device service must be a DeviceRepository here, or the cast throws.
        super.onDestroyView()
        (AndroidIrisInterface.deviceService as DeviceRepository).removeListener(this)
        remoteFragment = null
    }

    override fun onPause() {
        super.onPause()
        // Undoes what onResume set up: unregisters the presenter, turns polling off and drops
        // queued poll and delayed callbacks so nothing runs while paused.
        val presenter: RemoteParentPresenter? = parentPresenter
        if (presenter != null) {
            RemoteControlStatusManager.getInstance().stbAppListeners
                .remove(presenter)
            val statusManager: RemoteControlStatusManager = RemoteControlStatusManager.getInstance()
            statusManager.polling = false
            val nowPlayingTask: AsyncTask<*, *, *>? = statusManager.nowPlayingTask
            if (nowPlayingTask != null) {
                nowPlayingTask.cancel(true)
                // commandReady is set back to true only when there was a task to cancel.
                statusManager.commandReady = true
            }
            statusManager.handler
                .removeCallbacks(statusManager.pollRunnable)
            // The interval stays at -1 while paused; onResume overwrites it only when the
            // presenter's scheduled delay is not -1.
            statusManager.pollIntervalMs = -1L
            statusManager.delayedHandler
                .removeCallbacks(statusManager.delayedRunnable)
        }
    }

    override fun onResume() {
        super.onResume()
        val parentCommunicator: GoogleRemoteContainerContract.ParentCommunicator = listener
        parentCommunicator.setNavigationalRemoteShown(false)
        // When the stored name equals this literal, the navigational placement is used and the
        // parent is told it is shown; any other name gets the standard placement, but only while
        // the fragment is added.
        if (currentApp == "Netflix") {
            navigationalFragment =
                RemoteNavigationalFragment()
            val beginTransaction: FragmentTransaction =
                childFragmentManager.beginTransaction()
            val remoteNavigationalFragment = navigationalFragment
            beginTransaction.replace(
                R.id.remote_control_full_remote_placeholder,
                remoteNavigationalFragment!!,
                null
            )
            beginTransaction.commitNowAllowingStateLoss()
            parentCommunicator.setNavigationalRemoteShown(true)
        } else {
            if (!isAdded) {
                return
            }
            remoteFragment =
                RemoteNavigationalFragment()
            val beginTransaction: FragmentTransaction =
                childFragmentManager.beginTransaction()
            val remoteFragment = remoteFragment
            beginTransaction.replace(
                R.id.remote_control_full_remote_placeholder,
                remoteFragment!!,
                null
            )
            beginTransaction.commitNowAllowingStateLoss()
        }
        val presenter: RemoteParentPresenter? = parentPresenter
        if (presenter != null) {
            val stbAppListeners = RemoteControlStatusManager.getInstance().stbAppListeners
            // The contains check keeps repeated resumes from adding the presenter more than once.
            if (!stbAppListeners.contains(presenter)) {
                stbAppListeners.add(presenter)
            }
            val currentDevice: STB? = GetCurrentDeviceUseCaseCompat.resolveCurrentDevice()
            // If no current device resolves, polling is not restarted and the manager's box stays
            // as it was.
            if (currentDevice != null) {
                val statusManager2: RemoteControlStatusManager = RemoteControlStatusManager.getInstance()
                statusManager2.setStb(currentDevice)
                val scheduledDelay = presenter.apiScheduledDelay
                // A delay of -1 from the presenter leaves the manager's current interval
                // unchanged.
                if (scheduledDelay != -1L) {
                    statusManager2.pollIntervalMs = scheduledDelay
                }
                statusManager2.polling = true
                // Besides scheduling the polling runnable, one poll is posted straight to the
                // handler.
                statusManager2.schedulePollingRunnable()
                statusManager2.handler.post(statusManager2.pollRunnable)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs before onResume, so this long interval is set first and can then be
        // replaced in onResume by the presenter's scheduled delay.
        refreshPollInterval()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds currentApp from the manager so the first app change can be compared with the app
        // shown on entry.
        currentApp = if (parentPresenter != null) {
            RemoteControlStatusManager.getInstance().currentAppName
        } else {
            null
        }
    }

    override fun onCurrentAppChanged(parentApp: String?) {
        // A null name always passes, even when currentApp is already null. A repeated non-null
        // name is ignored: "A" followed by "A" does nothing.
        if (parentApp == null || parentApp != currentApp) {
            currentApp = parentApp
            if (isAdded) {
                val parentCommunicator: GoogleRemoteContainerContract.ParentCommunicator = listener
                val currentApp = currentApp
                // For any named app other than the two excluded names, a box whose model fails the
                // check below switches to the navigational remote when the capability allows it;
                // otherwise only the existing standard fragment is refreshed.
                if (currentApp != null && currentApp != "Inspire2" && currentApp != "Inspire3") {
                    val model: String? = RemoteControlStatusManager.getInstance().stb.model
                    // Only a box that reports itself as "ANDROID TV" keeps the full remote here
                    if (StringUtils.isEmpty(model) || "ANDROID TV" != model) {
                        if (CapabilityDecisions.getDefault().netflixRemote) {
                            parentCommunicator.setNavigationalRemoteShown(true)
                            val navigationalFragment =
                                RemoteNavigationalFragment()
                            this.navigationalFragment = navigationalFragment
                            val beginTransaction2: FragmentTransaction =
                                childFragmentManager.beginTransaction()
                            beginTransaction2.replace(
                                R.id.remote_control_full_remote_placeholder,
                                navigationalFragment,
                                null
                            )
                            beginTransaction2.commitNowAllowingStateLoss()
                            // Clearing remoteFragment lets a later null or excluded name rebuild
                            // the standard placement in the branch below.
                            remoteFragment = null
                            return
                        }
                    }
                    val remoteFragment2: RemoteNavigationalFragment? = remoteFragment
                    if (remoteFragment2 != null) {
                        remoteFragment2.refreshState()
                    }
                } else if (remoteFragment == null) {
                    parentCommunicator.setNavigationalRemoteShown(false)
                    val remoteFragment3: RemoteNavigationalFragment =
                        RemoteNavigationalFragment()
                    remoteFragment = remoteFragment3
                    val beginTransaction: FragmentTransaction =
                        childFragmentManager.beginTransaction()
                    beginTransaction.replace(
                        R.id.remote_control_full_remote_placeholder,
                        remoteFragment3,
                        null
                    )
                    beginTransaction.commitNowAllowingStateLoss()
                    navigationalFragment = null
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
