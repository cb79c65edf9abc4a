/*
 * Packages one of several deferred actions for an event's extended info screen as a Function0.
 * kind chooses the behaviour, and primary and secondary hold the untyped inputs that kind expects.
 * Kind 0, which the secondary constructor produces, only builds an ActionPrompt from a
 * PromptConfig and a PromptCallback. Every other kind runs performAction and returns Unit. In
 * performAction, kind 1 treats primary as an Event and secondary as an ExtendedInfoPresenter, and
 * then tunes to the live channel, starts a recording download or plays catch-up. Any other kind
 * treats primary as the presenter and secondary as a delivery list, and walks a fixed chain of
 * feature flag, Wi-Fi, delivery and purchase checks to choose which dialog or screen to show.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.Recording
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R

/**
 * primary and secondary are cast according to kind only when the task runs, so a pair of the wrong
 * types fails then with ClassCastException rather than at construction.
 */
class EventActionTask(
    @JvmField
    val primary: Any?,
    @JvmField
    val secondary: Any?,
    @JvmField
    val isDownloadAction: Boolean,
    @JvmField
    val isCatchupAction: Boolean,
    @JvmField
    val kind: Int,
) : Function0<Any> {

    /**
     * Always produces kind 0, with config as primary and callback as secondary; the two Boolean
     * flags take different positions here than in the primary constructor.
     */
    constructor(
        isDownloadAction: Boolean,
        config: PromptConfig,
        callback: PromptCallback,
        isCatchupAction: Boolean,
    ) : this(config, callback, isDownloadAction, isCatchupAction, 0)

    /**
     * Kind 0 returns the new ActionPrompt itself; kind 1 and any other kind act at once and return
     * Unit.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val config = primary as PromptConfig
                val callback = secondary as PromptCallback
                return ActionPrompt(isDownloadAction, config, callback, isCatchupAction)
            }
            1 -> {
                performAction()
                return Unit
            }
            else -> {
                performAction()
                return Unit
            }
        }
    }

    /**
     * The kind 1 path checks live or on-now first, then the download flag, then the catch-up flag,
     * so a live event ignores both flags. Any kind other than 1 falls to the presenter-based
     * branch.
     */
    fun performAction() {
        val isDownloadAction = isDownloadAction
        val isCatchupAction = isCatchupAction
        val secondary = secondary
        when (kind) {
            1 -> {
                val event = primary as Event
                if (event.event.isLive() || event.event.isOnNow()) {
                    // This is the current live program for the requested channel
                    val dataSource = (secondary as ExtendedInfoPresenter).dataSource
                    val programEvent = event.event
                    // If no fragment is available, or it has no activity, or the event has no
                    // channel, the live path does nothing and returns.
                    val fragment = dataSource.fragmentRef.get() as Fragment?
                    if (fragment != null) {
                        val activity = fragment.activity
                        if (activity != null && programEvent.getChannel() != null &&
                            (programEvent.isOnNow() || programEvent.isLive())
                        ) {
                            ServiceLocator.channelService().selectChannel(programEvent.getChannel()!!.id, false)
                            // When the current player mode is already the live player, selecting
                            // the channel is followed by a back press on the activity; otherwise
                            // it navigates to the live channel route for this channel and event.
                            if (PlayerManager.getInstance().getCurrentMode() == PlayerMode.LivePlayer) {
                                activity.onBackPressed()
                            } else {
                                ServiceLocator.navigator().navigate(
                                    PlayerRoutes.liveChannel(programEvent.getChannel()!!.id, programEvent),
                                    false,
                                    null
                                )
                            }
                        }
                    }
                    return
                } else if (isDownloadAction) {
                    // For this path, event.item must be a Recording; it is cast both for the
                    // expiry check and for the download.
                    val extendedInfoPresenter = secondary as ExtendedInfoPresenter
                    val v = extendedInfoPresenter.accessChecker
                    val obj = event.item
                    // An expired recording is never downloaded. The warning appears when the
                    // presenter has a view; otherwise the method returns silently.
                    if (v.isExpired(obj as Recording)) {
                        val infoView = extendedInfoPresenter.view
                        if (infoView != null) {
                            val extendedInfoFragment = infoView as ExtendedInfoFragment
                            val requireActivity = extendedInfoFragment.requireActivity()
                            AlertDialogs.showWarning(
                                requireActivity,
                                R.string.alert_dialog_warning_title,
                                extendedInfoFragment.getString(R.string.iris_warning_content_expired_code),
                                extendedInfoFragment.getString(R.string.iris_warning_content_expired),
                                R.string.iris_dialog_ok,
                                ActionCallback(12),
                                null,
                                null
                            )
                            return
                        }
                        return
                    }
                    val recording = event.item as Recording
                    val fragment = extendedInfoPresenter.dataSource.fragmentRef.get() as Fragment?
                    if (fragment != null) {
                        // The fragment is passed as listener only if it implements
                        // RecordingListener, since as? gives null otherwise. Without a fragment,
                        // no download starts.
                        RecordingActions(fragment, ActionOptions(), fragment as? RecordingListener, 25)
                            .download(recording, 8, recording.assetId, null, null, null, false, null, null, null, false)
                    }
                    return
                } else if (isCatchupAction) {
                    val extendedInfoPresenter = secondary as ExtendedInfoPresenter
                    val v3 = extendedInfoPresenter.featureFlags
                    // Catch-up plays only when the service reports it available and the
                    // CATCHUP_ENABLED flag, defaulting to false, is set. Otherwise the catch-up
                    // service action is shown if a view is attached.
                    if (v3.isCatchupAvailable() && v3.getBoolean("CATCHUP_ENABLED", false)) {
                        extendedInfoPresenter.dataSource.playCatchup(event.event)
                        return
                    }
                    val infoView = extendedInfoPresenter.view
                    if (infoView != null) {
                        AlertDialogs.showAction(infoView, ServiceType.CATCHUP, null, 14)
                        return
                    }
                    return
                } else {
                    // The event is neither live nor flagged for download or catch-up, so nothing
                    // happens.
                    return
                }
            }
            else -> {
                // Here the two flags tell whether a subscription or a rental is needed for the download
                val extendedInfoPresenter = primary as ExtendedInfoPresenter
                val featureFlags = extendedInfoPresenter.featureFlags
                // Download needs both the download capability and the DNP_ENABLED flag, which
                // defaults to false; failing either shows the DNP service action.
                if (!(featureFlags.isDownloadAvailable() && featureFlags.getBoolean("DNP_ENABLED", false))) {
                    val infoView = extendedInfoPresenter.view
                    if (infoView != null) {
                        AlertDialogs.showAction(infoView, ServiceType.DNP, null, 14)
                    }
                } else if (!extendedInfoPresenter.connectivity.isWifiConnected()) {
                    val infoView = extendedInfoPresenter.view
                    if (infoView != null) {
                        val extendedInfoFragment = infoView as ExtendedInfoFragment
                        val context = extendedInfoFragment.requireContext()
                        AlertDialogs.showAlert(
                            context,
                            R.string.dnp_popup_title_wifi_not_connected,
                            null,
                            extendedInfoFragment.requireContext().getString(R.string.dnp_popup_desc_wifi_not_connected),
                            R.string.app_permission_option_go_to_settings,
                            ActionCallback(11),
                            null,
                            null,
                            196
                        )
                    }
                } else {
                    // secondary is taken as a list without checking the type of its elements.
                    val deliveries = secondary as List<*>
                    // Any available delivery takes precedence over every purchase check. The list
                    // and the presenter's last info content are set on the fragment before
                    // showDeliveries is called.
                    if (deliveries.isNotEmpty()) {
                        val infoView = extendedInfoPresenter.view
                        if (infoView != null) {
                            val infoContent = extendedInfoPresenter.lastInfoContent
                            val extendedInfoFragment = infoView as ExtendedInfoFragment
                            extendedInfoFragment.deliveries = deliveries
                            extendedInfoFragment.infoContent = infoContent
                            extendedInfoFragment.showDeliveries()
                        }
                    } else {
                        val flags = extendedInfoPresenter.featureFlags
                        // The remaining checks run in order and the first match wins. For example,
                        // with in-app purchase disabled and both flags true, the VOD action for
                        // unsubscribed packages shows instead of the subscribe-or-rent dialog.
                        // With purchase enabled and unrestricted and only isCatchupAction true,
                        // the rent confirmation shows.
                        if (!flags.isInAppPurchaseEnabled() && isDownloadAction) {
                            val infoView = extendedInfoPresenter.view
                            if (infoView != null) {
                                val serviceType = ServiceType.VOD
                                val infoContent = extendedInfoPresenter.lastInfoContent
                                // Passes the package id of each entry in the content's
                                // not-subscribed list, keeping their order.
                                val packageIds = infoContent.subscriptions.nonSubscribedList.map { it.packageId }
                                AlertDialogs.showAction(infoView, serviceType, packageIds, 10)
                            }
                        } else if (!flags.isInAppPurchaseEnabled() && isCatchupAction) {
                            val infoView = extendedInfoPresenter.view
                            if (infoView != null) {
                                (infoView as ExtendedInfoFragment).showRentUnavailable()
                            }
                        } else if (flags.isPurchaseRestricted()) {
                            val infoView = extendedInfoPresenter.view
                            if (infoView != null) {
                                (infoView as ExtendedInfoFragment).showPurchaseRestricted()
                            }
                        } else if (isDownloadAction && isCatchupAction) {
                            // With both flags set, a custom dialog offers subscribe, rent and
                            // cancel buttons, and its message includes the content title.
                            val infoView = extendedInfoPresenter.view
                            if (infoView != null) {
                                val infoContent = extendedInfoPresenter.lastInfoContent
                                val extendedInfoFragment = infoView as ExtendedInfoFragment
                                val contentTitle =
                                    ViewBindings2.getContentTitle(infoContent.content, extendedInfoFragment.context)
                                val message =
                                    extendedInfoFragment.getString(R.string.dnp_popup_desc_subscribe_or_rent, contentTitle)
                                val dialogView = LayoutInflater.from(extendedInfoFragment.context)
                                    .inflate(R.layout.subs_or_rent_to_download_dialog, null, false)
                                // missingId always holds the id currently being looked up, so a
                                // failed lookup names the first missing view; a layout without
                                // rentButton, for example, reports rentButton. A successful bind
                                // returns further down, so the throw is reached only when a view
                                // is missing.
                                var missingId = R.id.cancelButton
                                val cancelButton = ViewFinder.findChildViewById(R.id.cancelButton, dialogView) as Button?
                                if (cancelButton != null) {
                                    missingId = R.id.rentButton
                                    val rentButton = ViewFinder.findChildViewById(R.id.rentButton, dialogView) as Button?
                                    if (rentButton != null) {
                                        missingId = R.id.subscribeButton
                                        val subscribeButton =
                                            ViewFinder.findChildViewById(R.id.subscribeButton, dialogView) as Button?
                                        if (subscribeButton != null) {
                                            missingId = R.id.textViewMessage
                                            val messageView =
                                                ViewFinder.findChildViewById(R.id.textViewMessage, dialogView) as TextView?
                                            if (messageView != null) {
                                                missingId = R.id.titleSubsRentDownDialog
                                                val titleView = ViewFinder.findChildViewById(
                                                    R.id.titleSubsRentDownDialog,
                                                    dialogView
                                                ) as TextView?
                                                if (titleView != null) {
                                                    val binding = SubsOrRentDialogBinding(
                                                        dialogView as ConstraintLayout,
                                                        cancelButton,
                                                        rentButton,
                                                        subscribeButton,
                                                        messageView,
                                                        titleView
                                                    )
                                                    // The dialog is marked cancelable, unlike the PIN
                                                    // prompt elsewhere, so it can be dismissed without a
                                                    // button.
                                                    val builder = DialogBuilder(extendedInfoFragment.requireContext())
                                                    builder.setView(binding.root)
                                                    builder.params.cancelable = true
                                                    val dialog = builder.create()
                                                    AlertDialogs.applyDialogStyle(dialog)
                                                    dialog.show()
                                                    // The message and click listeners are set after
                                                    // show. The subscribe and rent buttons get
                                                    // DialogButtonListener cases 0 and 1 with the dialog
                                                    // and fragment, and cancel gets a
                                                    // DialogDismissListener for the dialog.
                                                    messageView.text = message
                                                    subscribeButton.setOnClickListener(
                                                        DialogButtonListener(dialog, extendedInfoFragment, 0)
                                                    )
                                                    rentButton.setOnClickListener(
                                                        DialogButtonListener(dialog, extendedInfoFragment, 1)
                                                    )
                                                    cancelButton.setOnClickListener(DialogDismissListener(dialog, 9))
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                                val resourceName = dialogView.resources.getResourceName(missingId)
                                throw NullPointerException("Missing required view with ID: $resourceName")
                            }
                        } else if (isDownloadAction) {
                            // With only the download flag set, a confirm dialog offers to
                            // subscribe; its text names the content.
                            val infoView = extendedInfoPresenter.view
                            if (infoView != null) {
                                val infoContent = extendedInfoPresenter.lastInfoContent
                                val extendedInfoFragment = infoView as ExtendedInfoFragment
                                val contentTitle =
                                    ViewBindings2.getContentTitle(infoContent.content, extendedInfoFragment.context)
                                val title = extendedInfoFragment.getString(R.string.title_subscribe_download_dialog)
                                val message = extendedInfoFragment.getString(
                                    R.string.dnp_popup_desc_package_not_subscribed,
                                    contentTitle
                                )
                                ExtendedInfoFragment.showConfirmDialog(
                                    extendedInfoFragment,
                                    title,
                                    message,
                                    R.string.button_subscribe_download_dialog,
                                    FragmentDialogAction(extendedInfoFragment, 3),
                                    R.string.GENERIC_CANCEL,
                                    32
                                )
                            }
                        } else if (isCatchupAction) {
                            // With only the catch-up flag set, a confirm dialog offers to rent.
                            // With neither flag set, nothing is shown.
                            val infoView = extendedInfoPresenter.view
                            if (infoView != null) {
                                val infoContent = extendedInfoPresenter.lastInfoContent
                                val extendedInfoFragment = infoView as ExtendedInfoFragment
                                val contentTitle =
                                    ViewBindings2.getContentTitle(infoContent.content, extendedInfoFragment.context)
                                val title = extendedInfoFragment.getString(R.string.title_rent_download_dialog)
                                val message = extendedInfoFragment.getString(
                                    R.string.dnp_popup_desc_content_not_rented,
                                    contentTitle
                                )
                                ExtendedInfoFragment.showConfirmDialog(
                                    extendedInfoFragment,
                                    title,
                                    message,
                                    R.string.dnp_label_btn_rent,
                                    FragmentDialogAction(extendedInfoFragment, 2),
                                    R.string.GENERIC_CANCEL,
                                    32
                                )
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
