/*
 * Turns application-wide events (tampering, compatibility, user session and network) into calls on
 * its delegate and wireframe. The constructor builds the user-change, compatibility and
 * notifications use cases. start() runs the tampering check and registers the listeners, and
 * stop() removes them in the reverse order. An error or a session end that arrives while ready is
 * false is kept in the pending fields instead of being acted on. handleIntent() lets the wireframe
 * route the intent, then reports notifications saved while in the background and clears them.
 */
package tv.mirada.iris.android.televisa.application.presenter

import android.content.Context
import android.content.Intent
import com.talletia.iptvclient.android.idmnc.R
import tv.iris.logger.Logger
import tv.mirada.iris.android.SystemNotificationsBuilder
import tv.mirada.iris.android.androidcomponents.utility.AppCompabilityAndTamperingChecker
import tv.mirada.iris.android.androidinterface.model.metrix.NotificationInfo
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.android.televisa.application.wireframe.ApplicationWireframe
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.IrisNotificationsUseCase
import tv.mirada.iris.domain.application.TamperingDetectionUseCase
import tv.mirada.iris.domain.compatibility.CompatibilityUseCase
import tv.mirada.iris.domain.compatibility.CompatibilityUseCaseDelegate
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.domain.user.UserChangeUseCase

class ApplicationPresenter(
        val delegate: ApplicationPresenterDelegate,
        wireframe: ApplicationWireframe,
        preferences: MemoryCachedPreferencesManager,
        private val networkMonitor: NetworkMonitor
) : NetworkMonitor.Listener, TamperingDetectionUseCase.TamperingDetectionUseCaseDelegate,
        UserChangeUseCase.UserChangeUseCaseDelegate, CompatibilityUseCaseDelegate {

    /**
     * Interface class to report back when action is required
     */
    interface ApplicationPresenterDelegate {
        // To signal that the application can start
        fun onReady()

        // To signal that the network is connected
        fun onNetworkConnected()

        // To signal that the Network is disconnected
        fun onNetworkDisconnected()

        // To signal that user has been switched
        fun onUserSwitched(user: String?)

        // To signal that the application detects a security problem
        fun onTamperingIssue(issue: AppCompabilityAndTamperingChecker.AppCompatibilityOrTamperingIssue, fatal: Boolean)

        // Shows the alert for an error
        fun showError(errorCode: Int, subCode: Int)

        // To signal the iris version is not compatible
        fun onIncompatible()

        fun onPendingNotificationsSent()

        fun isUserInteracting(): Boolean
    }

    private val userChangeUseCase: UserChangeUseCase
    private val compatibilityUseCase: CompatibilityUseCase
    private val notificationsUseCase: IrisNotificationsUseCase
    val wireframe: ApplicationWireframe = wireframe
    /**
     * Gates onError and onSessionEnded: while this is false, their effects are stored in the
     * pending fields below instead of reaching the delegate or wireframe.
     */
    var ready: Boolean = false
    /**
     * Set together with pendingFirstArg and pendingSecondArg when onError arrives before ready.
     */
    var pendingConnectionEvent: Boolean = false
    var pendingFirstArg: Int = 0
    var pendingSecondArg: Int = 0
    /**
     * Set when the session ends before ready, in place of relaunching the wireframe.
     */
    var pendingBannerShown: Boolean = false
    /**
     * Nullable so that it can be dropped once an issue is reported; the null-safe call in start()
     * then skips the check.
     */
    private var tamperingDetectionUseCase: TamperingDetectionUseCase? = TamperingDetectionUseCase(this)
    private val preferences: PreferencesManager = preferences

    init {
        userChangeUseCase = UserChangeUseCase(this)
        // The compatibility service is asserted non-null here, so construction throws without it.
        // By contrast, start(), stop() and checkCompatibility() tolerate a null service.
        compatibilityUseCase = CompatibilityUseCase(
                Assemblers.applicationContext.getString(R.string.iris_compatibility_version), AndroidIrisInterface.getCompatibilityService()!!
        )
        notificationsUseCase = UseCaseAssembler.createIrisNotificationsUseCase()
    }

    /**
     * Runs the tampering check and starts listening to the compatibility service, the user session
     * and the network; stop() undoes the listening.
     */
    fun start(context: Context) {
        tamperingDetectionUseCase?.checkTampering(context)
        // The delegate is set before the use case is registered as a listener, so compatibility
        // callbacks have a target as soon as it is listening.
        compatibilityUseCase.delegate = this
        AndroidIrisInterface.getCompatibilityService()?.addListener(compatibilityUseCase)
        AndroidIrisInterface.getUserService().addListener(userChangeUseCase)
        networkMonitor.addListener(this)
    }

    /**
     * Undoes start() in the reverse order and clears the compatibility delegate; the tampering
     * check is not reverted.
     */
    fun stop() {
        networkMonitor.removeListener(this)
        AndroidIrisInterface.getUserService().removeListener(userChangeUseCase)
        AndroidIrisInterface.getCompatibilityService()?.removeListener(compatibilityUseCase)
        compatibilityUseCase.delegate = null
    }

    /**
     * Reports the compatibility again when the application comes back; reading it queues a new
     * check when one is due and gives the last known value.
     */
    fun checkCompatibility() {
        // Does nothing when no compatibility service is available.
        val service = AndroidIrisInterface.getCompatibilityService() ?: return
        compatibilityUseCase.notifyDelegate(service.isCompatible)
    }

    fun handleIntent(intent: Intent?) {
        val userService = AndroidIrisInterface.getUserService()
        // A null user service counts as no logged-in user.
        wireframe.launch(intent, (userService?.hasUser() == true))
        // Any failure while replaying notifications is logged and printed rather than passed to
        // the caller; the wireframe has already launched by then.
        try {
            sendSavedBackgroundNotifications()
        } catch (throwable: Throwable) {
            Logger.log("ApplicationPresenter", "Could not send pending notifications: $throwable")
            throwable.printStackTrace()
        }

    }

    /**
     * Each saved entry is reported only if the notifications use case still finds its id, and the
     * entry's value becomes the last NotificationInfo argument. Afterwards the whole saved group
     * is cleared, including ids that were skipped.
     */
    private fun sendSavedBackgroundNotifications() {
        SystemNotificationsBuilder.readNotificationsMap(preferences).forEach {
            val notification = notificationsUseCase.findNotificationById(it.key)
            if (notification != null) {
                MetrixServiceWrapper.instance.onNotificationReceived(
                        NotificationInfo(it.key, notification.groupId, null, it.value)
                )
            }
        }
        preferences.clearGroup("savedBackgroundNotifications")
    }

    /**
     * Reads the current state from the monitor on each change instead of taking it from the event.
     */
    override fun onNetworkChanged() {
        if (networkMonitor.isConnected()) {
            delegate.onNetworkConnected()
        } else {
            delegate.onNetworkDisconnected()
        }
    }

    /**
     * The user is cleared in every case. The wireframe relaunches with no intent and no logged
     * user only once ready; before that, the relaunch is only recorded in pendingBannerShown.
     */
    override fun onSessionEnded() {
        delegate.onUserSwitched(null)
        if (ready) {
            wireframe.launch(null, false)
        } else {
            pendingBannerShown = true
        }
    }

    override fun onCheckUnavailable() {
    }

    /**
     * Example: onError(5, 2) before ready sets pendingConnectionEvent and stores 5 and 2. A second
     * error before ready overwrites them, so only the last one is kept.
     */
    override fun onError(errorCode: Int, subCode: Int) {
        if (ready) {
            delegate.showError(errorCode, subCode)
        } else {
            // Keep the error until the application is ready to show it
            pendingConnectionEvent = true
            pendingFirstArg = errorCode
            pendingSecondArg = subCode
        }
    }

    override fun onIssueFound(issueType: AppCompabilityAndTamperingChecker.AppCompatibilityOrTamperingIssue, fatal: Boolean) {
        delegate.onTamperingIssue(issueType, fatal)
        // From here on, a later start() skips the tampering check.
        tamperingDetectionUseCase = null
    }

    /**
     * Only a change to incompatible reaches the delegate; a change back to compatible is not
     * reported.
     */
    override fun onCompatibilityChanged(compatible: Boolean) {
        if (!compatible) {
            delegate.onIncompatible()
        }
    }

}
