/*
 * Runs the content detail screen as the view half of a presenter pair. onViewCreated builds an
 * ExtendedInfoPresenter from repositories and use cases, and onStart starts it with the content
 * and delivery ids read from the fragment arguments. The presenter then calls the contract methods
 * here to show buttons, titles, events, prices, recordings, bookmarks, episodes and dialogs. All
 * view work goes through the nullable binding, which exists only between onCreateView and
 * onDestroyView, so calls outside that window change nothing on screen. Downloads take their own
 * path: showContentInfo(deliveries, info) stores the candidates, and startDownloadFlow checks
 * permission, location and country code, lets the user pick a delivery and hands it to the
 * presenter, while permission, location and delayed-retry callbacks re-enter the same flow.
 */
package tv.mirada.iris.screens.extendedinfo

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.math.MathUtils
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.talletia.iptvclient.android.idmnc.R
import java.util.Locale
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode
import tv.mirada.iris.android.androidcomponents.utility.ParentalControlUIHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidcomponents.utility.PlaybackContinuityHelper
import tv.mirada.iris.android.androidcomponents.utility.ProvisioningHelper
import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground
import tv.mirada.iris.android.androidcomponents.utility.setScreenOrientation
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogFromResId
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogWithDefaults
import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording
import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.Images
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.OfflinePlayable
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.SeriesBookmark
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationRepository.UserRating
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.androidinterface.service.VouchersRepository
import tv.mirada.iris.android.shared.consumable.ConsumableModule
import tv.mirada.iris.android.shared.delivery.DeliveryOTTModule
import tv.mirada.iris.android.shared.delivery.ProductDelivery
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.android.televisa.databinding.ExtendedInfoViewLayoutBinding
import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment
import tv.mirada.iris.android.televisa.live.LiveTvScreenReset
import tv.mirada.iris.android.televisa.toolbar.ToolbarController
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.ToolbarAssembler
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.DeleteRecordingUseCase
import tv.mirada.iris.domain.GetContentAffinityUseCase
import tv.mirada.iris.domain.GetContentRecordingEventsUseCase
import tv.mirada.iris.domain.GetFullContentUseCase
import tv.mirada.iris.domain.GetRecordingBookmarkUseCase
import tv.mirada.iris.domain.GetSeriesBookmarkUseCase
import tv.mirada.iris.domain.GetSeriesEpisodesUseCase
import tv.mirada.iris.domain.GetSeriesInfoUseCase
import tv.mirada.iris.domain.GetUserContextUseCase
import tv.mirada.iris.domain.GetVODBookmarkUseCase
import tv.mirada.iris.domain.IsLiveChannelUseCase
import tv.mirada.iris.domain.ManageRecordingUseCase
import tv.mirada.iris.domain.PerformVodPurchaseUseCase
import tv.mirada.iris.domain.PerformVodPurchaseUseCase.PurchaseError
import tv.mirada.iris.domain.PersonalRatingUseCase
import tv.mirada.iris.domain.PurchasesPinRequiredUseCase
import tv.mirada.iris.domain.VouchersUseCase
import tv.mirada.iris.domain.playable.FindSupportedStreamCombinationUseCaseImpl
import tv.mirada.iris.domain.playable.GetMoreSuitablePlayableUseCaseImpl
import tv.mirada.iris.domain.playable.PlayableAvailabilityUseCaseImpl
import tv.mirada.iris.domain.playback.ProvisioningUseCase
import tv.mirada.iris.domain.recording.BuildRecordingOptionsUseCase
import tv.mirada.iris.domain.recording.CreateRecordingUseCase
import tv.mirada.iris.domain.recording.ProtectRecordingUseCase
import tv.mirada.iris.domain.recording.RecordingExpiredUseCase
import tv.mirada.iris.domain.wishlist.AddToWishlistUseCase
import tv.mirada.iris.domain.wishlist.HasWishlistActionPendingUseCase
import tv.mirada.iris.domain.wishlist.IsInWishlistUseCase
import tv.mirada.iris.domain.wishlist.RemoveFromWishlistUseCase
import tv.mirada.iris.screens.recordings.RecordingHelperView
import tv.mirada.iris.screens.settings.vouchers.VouchersDetailDialog
import tv.mirada.iris.uiframework.GetEventUseCase
import tv.mirada.iris.uiframework.GetPlayableUseCase
import tv.mirada.iris.uiframework.GetVODSUseCase
import tv.mirada.iris.uiframework.billing.BillingProviderAssemblerImpl
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.domain.InfoContent
import tv.mirada.iris.uiframework.domain.InfoEvent
import tv.mirada.iris.uiframework.domain.InfoProduct
import tv.mirada.iris.uiframework.domain.InfoSubscription
import tv.mirada.iris.uiframework.domain.Subscriptions
import tv.mirada.iris.uiframework.domain.VODS
import tv.mirada.iris.uiframework.domain.recordings.IconRecordingTable
import tv.mirada.iris.uiframework.permissions.IrisPermissionListener
import tv.mirada.iris.uiframework.permissions.IrisPermissions
import tv.mirada.iris.uiframework.permissions.location.IrisLocation
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract
import tv.mirada.iris.uiframework.presenter.ExtendedInfoPresenter
import tv.mirada.iris.uiframework.presenter.RecordingHelperPresenter
import tv.mirada.iris.uiframework.view.IrisProgressBar
import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper
import tv.mirada.iris.uiframework.utils.bindAudioIcon
import tv.mirada.iris.uiframework.utils.dpToPixels
import tv.mirada.iris.uiframework.utils.formatPriceSpan
import tv.mirada.iris.uiframework.utils.isPhoneLayout
import tv.mirada.iris.uiframework.utils.isVisibleOnScreen
import tv.mirada.iris.uiframework.utils.runOnUi
import tv.mirada.iris.uiframework.utils.setVisible
import tv.mirada.iris.uiframework.utils.shouldShowToolbar
import tv.mirada.iris.uiframework.utils.toDimensionFloat
import unnamed.ActionClickListener
import unnamed.ConfirmClickListener
import unnamed.DelayedRetryRunnable
import unnamed.DeliveryLimitRunnable
import unnamed.DescriptionExpandListener
import unnamed.DismissClickListener
import unnamed.LifecycleHolder
import unnamed.NullLifecycle
import unnamed.PopupActionListener
import unnamed.ProductSelectionPurchaseListener
import unnamed.RatingClickListener
import unnamed.ScreenActionRunnable
import unnamed.SubscribeOptionsRunnable
import unnamed.SubscribeRentClickListener
import unnamed.WishlistClickListener

/**
 * The same instance registers itself as scroll, location and permission listener, so each
 * registration has a matching removal: scroll and permission listeners are dropped in onStop, and
 * the location listener is dropped in onDestroyView, onCountryCodeChanged and
 * onLocationUnavailable. The class is open and some members are open, so subclasses can replace
 * image display, description collapsing and toolbar fading.
 */
open class ExtendedInfoFragment(layoutId: Int) : Fragment(layoutId), ExtendedInfoContract.View,
    ViewTreeObserver.OnScrollChangedListener, MiradaLifecycle,
    PlaybackContinuityHelper.OnExtendedInfoChangedListener, IrisLocation.IrisLocationListener,
    IrisPermissionListener {
    /**
     * Found through ToolbarAssembler in onViewCreated. It stays null when no controller is found,
     * and every use goes through a safe call, so the screen then runs without toolbar fading or
     * toolbar titles.
     */
    var toolbarController: ToolbarController? = null
    /**
     * Created in onViewCreated and never cleared here. Calls made before the view exists go
     * through safe calls and do nothing.
     */
    var presenter: ExtendedInfoPresenter? = null
    /**
     * Read from the arguments in onViewCreated and rewritten by onDeliveryChanged. onStart starts
     * the presenter only while this is non-null.
     */
    var contentId: String? = null
    /**
     * Read together with contentId from the arguments. It may stay null; the presenter receives it
     * as given.
     */
    var deliveryId: String? = null
    /**
     * Read with a safe cast from the serialized arguments. It is null when the key is missing or
     * holds another type. showRecordingInfo also receives a scope, which chooses between the
     * recording-screen icon set and the global icon set.
     */
    var scope: ExtendedInfoContract.Scope? = null
    /**
     * Assigned at the start of onViewCreated, before the presenter is built, because
     * RecordingHelperPresenter takes this view. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recordingHelperView: RecordingHelperView
    /**
     * Assigned only in startDownloadFlow, after the permission check has passed. showPlayable uses
     * it for every stream that is not DRM-clear, so that path needs startDownloadFlow to have got
     * that far first; otherwise the lateinit read throws.
     */
    lateinit var provisioningUseCase: ProvisioningUseCase
    /**
     * Built on first use only. onDestroyView and onCountryCodeChanged also touch it, so the first
     * of those calls can create it.
     */
    val locationManager: IrisLocation by lazy {
        ExtendedInfoFragmentLocationManagerClosure2()
    }
    /**
     * Both values are set together in showContentInfo(deliveries, info), just before
     * startDownloadFlow runs. Re-entries from onPermissionGranted, onCountryCodeChanged and the
     * delayed retry read the pair stored by that last call. Calling startDownloadFlow before any
     * such call throws on the lateinit read.
     */
    lateinit var lastDeliveriesToDownload: List<ContentDelivery>
    lateinit var lastInfoToDownload: InfoContent
    /**
     * Posts to the main thread. Every cleanup here calls removeCallbacksAndMessages(null), which
     * drops all pending posts on this handler, not just the download retry.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the most recent retry posted by startDownloadFlow. The only assignment stores a
     * runnable, so once a retry has been posted, onDestroyView clears the handler on every later
     * destroy.
     */
    var pendingRetryRunnable: DelayedRetryRunnable? = null
    /**
     * Built lazily. It is used for the permission check in startDownloadFlow and for adding and
     * removing this fragment as listener in onStart and onStop.
     */
    private val permissionManager: IrisPermissions by lazy {
        ExtendedInfoFragmentPermissionManagerClosure2()
    }

    /**
     * Bound in onCreateView from the inflated root and set to null in onDestroyView before super
     * runs. Callers must tolerate null.
     */
    var binding: ExtendedInfoViewLayoutBinding? = null

    /**
     * The no-argument constructor uses the default layout. onCreateView binds the inflated root
     * with ExtendedInfoViewLayoutBinding, so any layoutId a subclass passes must hold the views
     * that binding expects.
     */
    constructor() : this(R.layout.extended_info_view_layout)

    /**
     * Offers renting before downloading. The title comes from CoreDeliveryHelper. The confirm
     * button runs a closure that holds this fragment, and the cancel button only closes, because
     * showDialog's cancelAction defaults to null.
     */
    final override fun showContentDetails(content: Content) {
        val contentTitle = CoreDeliveryHelper.getDisplayTitle(content, context)
        showDialog(
            getString(R.string.title_rent_download_dialog),
            getString(R.string.dnp_popup_desc_content_not_rented, contentTitle),
            R.string.dnp_label_btn_rent,
            ExtendedInfoFragmentShowRentDialogToDownloadClosure(this),
            R.string.GENERIC_CANCEL
        )
    }

    /**
     * Same shape as the rent prompt, but for a package subscription. Confirm runs the subscribe
     * closure for this fragment.
     */
    final override fun showContentHeader(content: Content) {
        val contentTitle = CoreDeliveryHelper.getDisplayTitle(content, context)
        showDialog(
            getString(R.string.title_subscribe_download_dialog),
            getString(R.string.dnp_popup_desc_package_not_subscribed, contentTitle),
            R.string.button_subscribe_download_dialog,
            ExtendedInfoFragmentShowSubscribeDialogToDownloadClosure(this),
            R.string.GENERIC_CANCEL
        )
    }

    /**
     * Warns that the download limit is almost reached. The confirm button runs the caller's
     * startDownloadAction. Unlike the other download prompts, cancel also runs an action: a
     * closure holding this fragment.
     */
    final override fun showDownloadPrompt(content: Content, startDownloadAction: () -> Unit) {
        val contentTitle = CoreDeliveryHelper.getDisplayTitle(content, context)
        showDialog(
            getString(R.string.dnp_popup_title_download_limit_almost_reached),
            getString(R.string.dnp_popup_desc_download_limit_almost_reached, contentTitle),
            R.string.dnp_label_btn_start_download,
            startDownloadAction,
            R.string.GENERIC_CANCEL,
            ExtendedInfoFragmentShowDialogDownloadLimitAlmostReachedClosure(this)
        )
    }

    /**
     * The positive button carries the delete-confirmation cancel label and runs cancelAction. The
     * negative button is labelled resume and has no action, so choosing it only closes the dialog
     * and leaves the download as it is.
     */
    final override fun showShareAction(content: Content, cancelAction: () -> Unit) {
        val contentTitle = CoreDeliveryHelper.getDisplayTitle(content, context)
        showDialog(
            getString(R.string.dnp_popup_title_cancel_download),
            getString(R.string.dnp_popup_desc_cancel_download, contentTitle),
            R.string.my_downloads_delete_confirmation_dialog_button_cancel,
            cancelAction,
            R.string.dnp_label_btn_resume
        )
    }

    /**
     * Nothing happens without an activity. The tag lookup keeps a second voucher popup from
     * stacking on one that is still shown. When an action is given, it runs through its closure
     * before the dialog is shown, not when the dialog is dismissed.
     */
    final override fun showVoucher(voucher: Voucher, action: (() -> Unit)?) {
        activity?.let { activity ->
            if (activity.supportFragmentManager.findFragmentByTag("vouchers-popup") != null) return

            val dialog = VouchersDetailDialog()
            dialog.voucher = voucher
            action?.let { ExtendedInfoFragmentShowGeneratedVoucherPopupClosure1x1x1(it).invoke() }
            dialog.show(activity.supportFragmentManager, "vouchers-popup")
        }
    }

    /**
     * Despite the name, shows the wishlist-full error, with max formatted into the message. The
     * dialog has only the default OK button and no action.
     */
    final override fun showProgress(max: Int) {
        showDialog(
            getString(R.string.extended_info_wishlist_full_error_title),
            getString(R.string.extended_info_wishlist_full_error_text, max)
        )
    }

    /**
     * Reports that the asset download limit is reached. The dialog is informational: one OK button
     * and no action.
     */
    final override fun showTrailer(content: Content) {
        val contentTitle = CoreDeliveryHelper.getDisplayTitle(content, context)
        showDialog(
            getString(R.string.dnp_popup_title_asset_download_limit_reached),
            getString(R.string.dnp_popup_desc_asset_download_limit_reached, contentTitle)
        )
    }

    /**
     * total is formatted before the title in the message, so the string resource must take the
     * arguments in that order. The device and standalone variants below do the same.
     */
    final override fun showContentRating(content: Content, total: Short) {
        val contentTitle = CoreDeliveryHelper.getDisplayTitle(content, context)
        showDialog(
            getString(R.string.dnp_popup_title_serie_download_limit_reached),
            getString(R.string.dnp_popup_desc_serie_download_limit_reached, total, contentTitle)
        )
    }

    /**
     * Same as the series variant, using the device-limit strings.
     */
    final override fun showContentAge(content: Content, total: Short) {
        val contentTitle = CoreDeliveryHelper.getDisplayTitle(content, context)
        showDialog(
            getString(R.string.dnp_popup_title_device_download_limit_reached),
            getString(R.string.dnp_popup_desc_device_download_limit_reached, total, contentTitle)
        )
    }

    /**
     * Same as the series variant, using the standalone-limit strings.
     */
    final override fun showContentStatus(content: Content, total: Short) {
        val contentTitle = CoreDeliveryHelper.getDisplayTitle(content, context)
        showDialog(
            getString(R.string.dnp_popup_title_standalone_download_limit_reached),
            getString(R.string.dnp_popup_desc_standalone_download_limit_reached, total, contentTitle)
        )
    }

    /**
     * Stops listening and drops every pending post, including the delayed retry, before anything
     * else, so the old retry cannot fire after the flow has run again. It then posts the
     * provisioning-error screen action and re-enters startDownloadFlow, which reads the country
     * code afresh.
     */
    final override fun onCountryCodeChanged(countryCode: String) {
        locationManager.removeLocationListener(this)
        mainHandler.removeCallbacksAndMessages(null)
        showProvisioningError()
        startDownloadFlow()
    }

    /**
     * Only request code 1, the code that onPermissionGranted also reacts to, opens the permissions
     * dialog. Any other code is ignored.
     */
    final override fun onPermissionDenied(requestCode: Int) {
        if (requestCode == 1) {
            locationManager.createPermissionsDialog(requireContext())
        }
    }

    /**
     * Runs in strict order: permission, then provisioning setup, then location enabled, then
     * country code. Each failed gate stops the flow, and a matching callback restarts it:
     * onPermissionGranted, a new call once location is on, or onCountryCodeChanged and the delayed
     * retry. The deliveries and info are read only at the country-code step, so they must already
     * hold the latest values from showContentInfo.
     */
    fun startDownloadFlow() {
        if (!permissionManager.isPermissionGranted()) {
            permissionManager.requestPermission()
            return
        }

        // A new ProvisioningUseCase is built on every pass that gets past the permission check,
        // even when the location gate then stops the flow. showPlayable always uses the most
        // recent one.
        val helper = ProvisioningHelper(Assemblers.applicationAssembler.uiHandler, this)
        provisioningUseCase = ProvisioningUseCase(Assemblers.b(), helper)

        // When location is off, the settings dialog is the only result. Nothing here restarts the
        // flow afterwards.
        if (!locationManager.isLocationEnabled()) {
            locationManager.createSettingsDialog(requireContext())
            return
        }

        // An empty code means the location has not been resolved yet. That case takes the waiting
        // branch instead of offering a selection.
        val countryCode = locationManager.countryCode
        if (countryCode.isNotEmpty()) {
            val deliveries = lastDeliveriesToDownload
            val info = lastInfoToDownload
            // The selection dialog calls this lambda with the chosen ProductDelivery. Local copies
            // of the lateinit fields are taken first, so the lambda works with the pair that was
            // current when the dialog opened.
            DeliveryHelper.showDeliverySelection(requireContext(), deliveries) { delivery: ProductDelivery<*, *> ->
                val playable = DeliveryOTTModule.findPlayable(delivery.delivery, null, false)
                val contentDelivery = delivery.delivery
                // All three must hold: a delivery, a playable, and a playable that is not already
                // an OfflinePlayable. Any failure shows the load error instead of starting a
                // download.
                if (contentDelivery != null && playable != null && playable !is OfflinePlayable) {
                    // Consumable products first get a confirmation dialog, whose closure carries
                    // the delivery, playable, info and country code. All other products go
                    // straight to presenter.startDownload with the same values.
                    if (ConsumableModule.isConsumable(delivery.product)) {
                        val contentTitle = CoreDeliveryHelper.getDisplayTitle(contentDelivery.content, context)
                        showDialog(
                            getString(R.string.dnp_popup_title_confirm_download),
                            getString(R.string.dnp_popup_desc_confirm_download, contentTitle),
                            R.string.dnp_label_btn_start_download,
                            ExtendedInfoFragmentShowDeliveryToDownloadDialogClosure1x1(this, delivery, playable, info, countryCode),
                            R.string.GENERIC_CANCEL
                        )
                    } else {
                        presenter?.startDownload(contentDelivery, playable, info, countryCode)
                    }
                } else {
                    showLoadError()
                }
            }
        } else {
            // Hides the loading view before waiting, so the screen stays usable while the location
            // resolves. The listener added here receives onCountryCodeChanged, and the posted
            // retry fires after 5000 ms if that callback has not cleared the handler first.
            showLoading(false)
            locationManager.addLocationListener(this)
            // Retries with the country code once the location has had time to arrive
            val retryRunnable = DelayedRetryRunnable(this, countryCode, 2)
            pendingRetryRunnable = retryRunnable
            mainHandler.postDelayed(retryRunnable, 5000L)
        }
    }

    /**
     * Does nothing without a binding. Many contract methods delegate here, such as
     * showContentLoaded, clearContent, showEmpty and setButtonsEnabled.
     */
    fun showLoading(loading: Boolean) {
        binding?.run {
            // The loading view shows while loading, and the container once loading is done.
            loadingView.setVisible(loading)
            container.setVisible(!loading)
        }
    }

    /**
     * Left empty and open, so the trailer-autoplay request does nothing unless a subclass
     * overrides it.
     */
    override fun scheduleTrailerAutoplay(playable: Playable, position: Long) {
    }

    /**
     * Sets visibility first and returns at once when hidden, so a hidden button keeps its old text
     * and listener. Example: products priced 4.99 and 2.99 with no vouchers give priceValue 2.99,
     * and because there are two products the since-text is used. One product with vouchers priced
     * 1.50 and 0.99 gives 0.99 with the voucher text.
     */
    final override fun setRentButton(products: List<InfoProduct>, lowestDiscount: List<Voucher>?, action: () -> Unit, visible: Boolean) {
        // Both branches below overwrite this value. The 0.0 start value never reaches the
        // formatter.
        var priceValue = 0.0
        val rentButton = binding?.buttonsView?.rentButton
        rentButton?.setVisible(visible)
        if (!visible) return
        if (!lowestDiscount.isNullOrEmpty()) {
            // With vouchers, the cheapest voucher price is shown instead of the product price. An
            // empty product list gives 0.0.
            priceValue = lowestDiscount.minByOrNull { it.price.toDouble() }?.price?.toDouble() ?: 0.0
        } else {
            // Prices are compared as doubles. A product whose inner product is null is dropped by
            // the safe calls, and the result falls back to 0.0.
            priceValue = products.minByOrNull { it.product.price.toDouble() }?.product?.price?.toDouble() ?: 0.0
        }

        // Formats with the current context and, through requireContext, throws when the fragment
        // is detached.
        val price = CoreDeliveryHelper.formatCurrency(priceValue, requireContext())

        // More than one product takes precedence over vouchers. Two products plus vouchers
        // therefore show the since-text, but with the cheapest voucher price.
        val text = when {
            products.size > 1 -> getString(
                R.string.extendedinfo_rent_since_text,
                price
            )
            !lowestDiscount.isNullOrEmpty() -> getString(
                R.string.extendedinfo_rent_with_voucher_button_text,
                price
            )
            else -> getString(
                R.string.extendedinfo_rent_button_text,
                price
            )
        }

        // Line breaks in the translated text are shown as spaces on the button
        rentButton?.text = text
            .replace("\n", " ")
            .formatPriceSpan(price)
        // setOnClickListener replaces the previous listener, so only the action from the latest
        // call runs. The same holds for every button setter in this class.
        rentButton?.setOnClickListener(ActionClickListener(7, action))
    }

    /**
     * The event view is hidden for null before any text is built, and the method returns there. A
     * non-null event shows the view, even when no header matches below.
     */
    final override fun showEvent(event: Event?) {
        binding?.deliveryInfoLayout?.eventView?.setVisible(event != null)
        if (event == null) return

        // The checks run in order: ended, then upcoming, then live. An event that matches none
        // gets a null header, which clears the header text.
        val headerText = when {
            event.hasEnded() -> getString(R.string.extendedinfo_past_event_header)
            event.isUpcoming() -> getString(R.string.extendedinfo_future_event_header)
            event.isLive() -> getString(R.string.extendedinfo_live_event_header)
            else -> null
        }

        // Kept in a local value so the null check also smart-casts it for formatExpiresIn.
        val catchUpEndTime = event.catchUpEndTime
        // The expiry line appears only for ended events that have a catch-up end time. Otherwise
        // the text is empty and the view is hidden below.
        val expiresText = if (event.hasEnded() && catchUpEndTime != null) {
            DeliveryHelper.formatExpiresIn(context, catchUpEndTime)
        } else {
            ""
        }

        val details = DeliveryHelper.formatScheduleInfo(context, event)

        // A progress value exists only for live events. Its presence decides whether the progress
        // bar shows and which channel-name slot is used.
        val eventProgress = if (event.isLive()) EventUtil.progressPercent(event.start, event.end) else null

        binding?.deliveryInfoLayout?.eventView?.let { eventView ->
            val channelName = event.channel?.name
            // requireViewById throws IllegalArgumentException when the id is missing, so the event
            // view's layout must hold all six of these ids.
            val playingChannelName = eventView.requireViewById<TextView>(R.id.playingChannelName)
            val futureChannelName = eventView.requireViewById<TextView>(R.id.futureChannelName)
            val catchUpText = eventView.requireViewById<TextView>(R.id.eventExpiration)
            eventView.requireViewById<TextView>(R.id.headerTitle).text = headerText
            eventView.requireViewById<TextView>(R.id.eventStatus).text = details
            val progressBar = eventView.requireViewById<IrisProgressBar>(R.id.progress)
            progressBar.setVisible(eventProgress != null)
            catchUpText.text = expiresText
            catchUpText.setVisible(expiresText.isNotEmpty())
            // Live events show the channel in the playing slot with the progress bar. All others
            // show it in the future slot. Exactly one of the two slots is visible after each call.
            if (eventProgress != null) {
                progressBar.progress = eventProgress
                playingChannelName.text = channelName
                playingChannelName.setVisible(true)
                futureChannelName.setVisible(false)
            } else {
                futureChannelName.text = channelName
                futureChannelName.setVisible(true)
                playingChannelName.setVisible(false)
            }
        }
    }

    /**
     * Switches the shared product view to its rented state: the rented header, remaining time and
     * product description are shown, and the versions line is hidden. showPurchased and showPrices
     * reuse the same views with other visibility.
     */
    final override fun showRental(product: InfoProduct) {
        binding?.deliveryInfoLayout?.productView?.let { productView ->
            productView.setVisible(true)

            val remainTime: String? = DeliveryHelper.formatExpiresIn(context, product.purchase?.endDate)
            val rentedProductInfo = product.product?.description

            val productBinding = productView.binding
            productBinding.rentedProductInfo.setVisible(true)
            productBinding.remainTime.setVisible(true)
            productBinding.versionsInfo.setVisible(false)
            productBinding.headerText.setText(R.string.vod_product_rented_header)
            productBinding.remainTime.text = remainTime
            productBinding.rentedProductInfo.text = rentedProductInfo
        }
    }

    /**
     * The free state uses the versions line for the free-product text. The header uses the
     * versions plural with quantity 1.
     */
    final override fun showPurchased() {
        binding?.deliveryInfoLayout?.productView?.let { productView ->
            productView.setVisible(true)
            val productBinding = productView.binding
            productBinding.remainTime.setVisible(false)
            productBinding.rentedProductInfo.setVisible(false)
            productBinding.versionsInfo.setVisible(true)
            productBinding.headerText.text = productView.resources.getQuantityText(R.plurals.vod_product_versions, 1)
            productBinding.versionsInfo.setText(R.string.vod_free_product)
        }
    }

    /**
     * The product view is hidden when the list is empty. Products without a description are
     * dropped before counting. Example: three products where one has no description give quantity
     * 2 for the plural header and a line such as "HD, SD".
     */
    final override fun showPrices(versionProducts: List<InfoProduct>) {
        binding?.deliveryInfoLayout?.run {
            productView.setVisible(versionProducts.isNotEmpty())

            val productTypes = versionProducts.mapNotNull { it.product?.description }
            val productBinding = productView.binding
            productBinding.remainTime.setVisible(false)
            productBinding.rentedProductInfo.setVisible(false)
            productBinding.versionsInfo.setVisible(true)
            productBinding.headerText.text = productView.resources.getQuantityText(R.plurals.vod_product_versions, productTypes.size)
            productBinding.versionsInfo.text = productTypes.joinToString(", ").removeSuffix(", ")

            // showSubscriptions applies the same rule, so the VOD block follows whichever of the
            // two views is visible after the last of these calls.
            vodLayout.setVisible(subscriptionsView.isVisible || productView.isVisible)
        }
    }

    /**
     * Inflates the subscribe-or-rent dialog and checks each required child in turn. missingId
     * always names the view being looked up, so the thrown exception names the first one missing.
     * Example: when the rent button is missing, the message names rentButton. On success, the
     * dialog can be dismissed and the buttons get their listeners.
     */
    final override fun showContentMeta(content: Content) {
        val message = getString(R.string.dnp_popup_desc_subscribe_or_rent, CoreDeliveryHelper.getDisplayTitle(content, context))
        val view = LayoutInflater.from(context).inflate(R.layout.subs_or_rent_to_download_dialog, null, false)
        var missingId = R.id.cancelButton
        val cancel = ViewBindings.findChildViewById<Button>(view, R.id.cancelButton)
        if (cancel != null) {
            missingId = R.id.rentButton
            val rent = ViewBindings.findChildViewById<Button>(view, R.id.rentButton)
            if (rent != null) {
                missingId = R.id.subscribeButton
                val subscribe = ViewBindings.findChildViewById<Button>(view, R.id.subscribeButton)
                if (subscribe != null) {
                    missingId = R.id.textViewMessage
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.textViewMessage)
                    if (title != null) {
                        missingId = R.id.titleSubsRentDownDialog
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.titleSubsRentDownDialog) != null) {
                            // The layout root must be a ConstraintLayout. Any other root throws
                            // ClassCastException here.
                            val layout = view as ConstraintLayout
                            val builder = AlertDialog.Builder(requireContext())
                            builder.setView(layout)
                            builder.setCancelable(true)
                            val dialog = builder.create()
                            dialog.setPopupBackground()
                            dialog.show()
                            title.text = message
                            // The subscribe and rent buttons share one listener class and differ
                            // only in the int passed. Both get the dialog, so the listener can
                            // close it.
                            subscribe.setOnClickListener(SubscribeRentClickListener(dialog, this, 0))
                            rent.setOnClickListener(SubscribeRentClickListener(dialog, this, 1))
                            cancel.setOnClickListener(DismissClickListener(dialog, 11))
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The save button's visibility and listener are set on every call. The label has four states.
     * Example: saved and processing shows the removing text, and not saved and processing shows
     * the saving text. The icon depends only on itemIsSaved.
     */
    final override fun showOptions(shouldShowSaveIcon: Boolean, itemIsSaved: Boolean, actionProcessing: Boolean, action: () -> Unit) {
        binding?.buttonsView?.run {
            saveButton.run {
                setVisible(shouldShowSaveIcon)
                setOnClickListener(ActionClickListener(16, action))
            }

            val text = when {
                itemIsSaved && actionProcessing -> getString(R.string.extended_info_wishlist_removing)
                itemIsSaved -> getString(R.string.extended_info_wishlist_saved)
                actionProcessing -> getString(R.string.extended_info_wishlist_saving)
                else -> getString(R.string.extended_info_wishlist_save)
            }
            saveButtonText.text = text

            val icon = when {
                itemIsSaved -> R.drawable.icon_ext_info_wishlist_saved
                else -> R.drawable.icon_ext_info_wishlist_add
            }
            saveButtonIcon.setImageResource(icon)
        }
    }

    /**
     * Both rating buttons are shown and re-enabled on each call, and each gets a listener that
     * holds the button and the action. A null rating leaves both icons empty, and each filled icon
     * appears only for its own rating.
     */
    final override fun showUserRating(currentRating: UserRating?, action: (UserRating) -> Unit) {
        binding?.buttonsView?.apply {
            likeButton.run {
                setVisible(true)
                isEnabled = true
                setOnClickListener(RatingClickListener(this, action, 0))
            }

            val likeIcon = when (currentRating) {
                UserRating.LIKE -> R.drawable.icon_rating_like_filled
                else -> R.drawable.icon_rating_like_empty
            }
            likeButtonIcon.setImageResource(likeIcon)

            dislikeButton.run {
                setVisible(true)
                isEnabled = true
                setOnClickListener(RatingClickListener(this, action, 1))
            }

            val dislikeIcon = when (currentRating) {
                UserRating.DISLIKE -> R.drawable.icon_rating_dislike_filled
                else -> R.drawable.icon_rating_dislike_empty
            }
            dislikeButtonIcon.setImageResource(dislikeIcon)
        }
    }

    /**
     * isVisible reads the view's own state right after setVisible, so the percentage request and
     * listener are set only when the option is shown. In that case downloadInfo must be non-null,
     * or the !! throws.
     */
    final override fun showDownloadProgress(shouldShowDownloadOption: Boolean, downloadInfo: DownloadInfo?, action: () -> Unit) {
        binding?.buttonsView?.cancelDownloadButton?.apply {
            setVisible(shouldShowDownloadOption)
            if (isVisible) {
                presenter?.getPercentDownloaded(downloadInfo!!, ExtendedInfoFragmentShowCancelDownloadButtonClosure1x1(this@ExtendedInfoFragment))
                setOnClickListener(ActionClickListener(15, action))
            }
        }
    }

    /**
     * The root is only ever shown here, never hidden. Passing false hides the icon and label but
     * leaves the root as it was. The label text is rebuilt on every call, even when hidden.
     */
    fun showDownloadFailed(failedDownload: Boolean) {
        binding?.downloadTitleLayout?.run {
            if (failedDownload) {
                root.setVisible(failedDownload)
            }
            downloadFailedStatusIcon.setVisible(failedDownload)
            downloadFailedStatusLabel.setVisible(failedDownload)
            downloadFailedStatusLabel.text = getString(
                R.string.dnp_label_error_failed_download,
                getString(R.string.iris_error_dnp_failed_download_code)
            )
        }
    }

    /**
     * Same pattern as the failed state: false hides only the icon and label, not the root.
     */
    fun showDownloadExpired(expiredDownload: Boolean) {
        binding?.downloadTitleLayout?.apply {
            if (expiredDownload) {
                root.setVisible(expiredDownload)
            }
            downloadExpiredStatusIcon.setVisible(expiredDownload)
            downloadExpiredStatusLabel.setVisible(expiredDownload)
        }
    }

    /**
     * Each package product is paired with the same programme as a ProductDelivery, giving one
     * selection entry per product. The listener receives the programme and isProduct.
     */
    final override fun showVodProgramme(product: VODProgramme, packageProducts: List<Product>, isProduct: Boolean) {
        val productList = ArrayList(packageProducts.map { ProductDelivery<Product, ContentDelivery>(it, product) })
        DeliveryHelper.showSelectionDialog(context, productList, R.string.purchase_product_list_dialog, ProductSelectionPurchaseListener(this, product, isProduct))
    }

    /**
     * The when covers every PurchaseError value without an else, so all three values are surely
     * assigned. A new enum value will not compile until it is added here. Only INSUFFICIENT_CREDIT
     * sets a dismiss action, a closure over the product. VOUCHER_ALREADY_REDEEMED shows the same
     * texts as UNKNOWN_ERROR.
     */
    final override fun showPurchaseError(delivery: VODProgramme, product: Product, purchaseError: PurchaseError) {
        val messageId: Int
        val errorCodeId: Int
        val dismiss: (() -> Unit)?
        when (purchaseError) {
            PurchaseError.NETWORK_ERROR -> {
                messageId = R.string.iris_warning_purchases_network_content_cant_buyed
                errorCodeId = R.string.iris_warning_purchases_network_content_cant_buyed_code
                dismiss = null
            }
            PurchaseError.PIN_ERROR -> {
                errorCodeId = R.string.iris_error_reintroduce_password_code
                dismiss = null
                messageId = R.string.iris_error_reintroduce_password
            }
            PurchaseError.ALREADY_PURCHASED_ERROR -> {
                messageId = R.string.iris_warning_common_already_purchased
                errorCodeId = R.string.iris_warning_common_already_purchased_code
                dismiss = null
            }
            PurchaseError.UNKNOWN_ERROR -> {
                messageId = R.string.iris_warning_common_without_connection
                errorCodeId = R.string.iris_warning_common_without_connection_code
                dismiss = null
            }
            PurchaseError.VOUCHER_ALREADY_REDEEMED -> {
                messageId = R.string.iris_warning_common_without_connection
                errorCodeId = R.string.iris_warning_common_without_connection_code
                dismiss = null
            }
            PurchaseError.INSUFFICIENT_CREDIT -> {
                messageId = R.string.PURCHASES_INSUFFICIENT_CREDIT_ERROR
                errorCodeId = R.string.PURCHASES_INSUFFICIENT_CREDIT_ERROR_CODE_1473
                dismiss = ExtendedInfoFragmentShowPurchaseFailedDialogClosure(product)
            }
        }
        // Tracks the failed purchase
        val eventInfo = MetrixServiceWrapper.createPurchaseInfo(delivery, product, null).apply {
            // The analytics event carries the same resolved message and code strings that the
            // popup shows.
            errorMessage = getString(messageId)
            errorCode = getString(errorCodeId)
        }
        MetrixServiceWrapper.instance.onPurchase(eventInfo)

        // The code string is passed as subtext below the message. A null dismiss closes the popup
        // with no further action.
        showPopup(R.string.alert_dialog_error_title, messageId, errorCodeId, dismiss)
    }

    /**
     * Only records the purchase with MetrixServiceWrapper, using a null third argument. Nothing is
     * shown on screen.
     */
    final override fun showPurchaseConfirm(programme: VODProgramme, product: Product) {
        val eventInfo = MetrixServiceWrapper.createPurchaseInfo(programme, product, null)
        MetrixServiceWrapper.instance.onPurchase(eventInfo)
    }

    /**
     * Shows the single content title and hides the series and episode lines. showEpisodeInfo does
     * the reverse, so whichever ran last decides the title block.
     */
    final override fun showContentInfo(content: Content) {
        binding?.titleLayout?.run {
            val contentTitle = DeliveryHelper.getContentTitleDetails(content, context)
            title.apply {
                text = contentTitle
                setVisible(true)
            }
            seriesTitle.setVisible(false)
            episodeTitle.setVisible(false)
        }
    }

    /**
     * A null or empty content title gives an empty series line, which still shows and stays
     * clickable. The episode label is formatted by CoreDeliveryHelper.
     */
    final override fun showEpisodeInfo(content: Content, action: () -> Unit) {
        binding?.titleLayout?.apply {
            val series = if (!content.title.isNullOrEmpty()) content.title else ""
            seriesTitle.text = series
            seriesTitle.setOnClickListener(ActionClickListener(5, action))

            val episode = CoreDeliveryHelper.formatEpisodeLabel(content, context)
            episodeTitle.text = episode

            title.setVisible(false)
            seriesTitle.setVisible(true)
            episodeTitle.setVisible(true)
        }
    }

    /**
     * Hides the block for a null recording. It also hides it for a linked series recording whose
     * episode comes before fromEpisode. Example: fromEpisode "5" and episodeNumber "3" compare 3 <
     * 5, so the block is hidden. Unparsable or missing values become 0 and -1, so then the block
     * shows.
     */
    final override fun showRecordingInfo(recording: RecordingEntity?, content: Content, scope: ExtendedInfoContract.Scope) {
        binding?.recordingTitleLayout?.run {
            // Linked series recordings only apply from their first episode on
            if (recording == null || (recording is LinkedRecordingParent && content.type == Content.Type.EPISODE &&
                    (content.episodeNumber?.toIntOrNull() ?: 0) < (recording.fromEpisode?.toIntOrNull() ?: -1))
            ) {
                root.setVisible(false)
                return
            }

            root.setVisible(true)

            // The DVR scope uses the recording-screen icon set. Every other scope, including null,
            // uses the global set.
            val screenType = when (scope) {
                ExtendedInfoContract.Scope.DVR -> IconRecordingTable.Screen.RECORDING
                else -> IconRecordingTable.Screen.GLOBAL
            }
            val iconId = IconRecordingTable.iconFor(recording, screenType)

            // An animated drawable is started as soon as it is set. When no icon exists, the view
            // is hidden and its old image is left in place.
            recordingIcon.run {
                if (iconId != null) {
                    setImageResource(iconId)
                    (drawable as? Animatable)?.start()
                }
                setVisible(iconId != null)
            }

            // The label follows the icon: it shows only when an icon is shown.
            recordingLabel.setVisible(recordingIcon.isVisible)

            val context = requireContext()
            // Status text and error code for each recording status and reason
            val statusReason = (recording as? Recording)?.statusReason
            val recordedSeconds = (recording as? Recording)?.recordedSeconds
            // The status code picks a group and the status reason picks the pair (status text,
            // error-code text) within it. statusReason and recordedSeconds exist only for
            // Recording, so other entity types take each group's else branch. Example: code 1, no
            // recorded seconds and reason 5 give the not-started no-signal pair. Codes outside 0
            // to 4 give nulls.
            val statusAndCode: Pair<Int?, Int?> = when (recording.statusCode) {
                0 -> when (statusReason) {
                    0 -> R.string.extended_info_scheduled_status to null
                    7 -> R.string.iris_warning_rec_scheduled_no_enough_space to R.string.iris_warning_rec_scheduled_no_enough_space_code
                    8 -> R.string.iris_warning_rec_scheduled_disk_error to R.string.iris_warning_rec_scheduled_disk_error_code
                    9 -> R.string.iris_warning_rec_scheduled_conflict to R.string.iris_warning_rec_scheduled_conflict_code
                    else -> R.string.iris_error_rec_scheduled_error to R.string.iris_error_rec_scheduled_error_code
                }
                // Recorded seconds above zero choose the ongoing texts. Zero or null chooses the
                // not-started texts, which have fewer reasons, so reasons such as 4 and 7 fall to
                // the not-started error.
                1 -> if ((recordedSeconds ?: 0) > 0) {
                    when (statusReason) {
                        0 -> R.string.extended_info_recording_status to null
                        1 -> R.string.iris_warning_rec_ongoing_no_enough_data to R.string.iris_warning_rec_ongoing_no_enough_data_code
                        11 -> R.string.iris_warning_rec_ongoing_no_space to R.string.iris_warning_rec_ongoing_no_space_code
                        4 -> R.string.iris_warning_rec_ongoing_no_power to R.string.iris_warning_rec_ongoing_no_power_code
                        5 -> R.string.iris_warning_rec_ongoing_no_signal to R.string.iris_warning_rec_ongoing_no_signal_code
                        6 -> R.string.iris_warning_rec_ongoing_no_ca_access to R.string.iris_warning_rec_ongoing_no_ca_access_code
                        7 -> R.string.iris_warning_rec_ongoing_no_enough_space to R.string.iris_warning_rec_ongoing_no_enough_space_code
                        8 -> R.string.iris_warning_rec_ongoing_no_disk to R.string.iris_warning_rec_ongoing_no_disk_code
                        9 -> R.string.iris_warning_rec_ongoing_conflict to R.string.iris_warning_rec_ongoing_conflict_code
                        else -> R.string.iris_warning_rec_ongoing_error to R.string.iris_warning_rec_ongoing_error_code
                    }
                } else {
                    when (statusReason) {
                        0 -> R.string.extended_info_recording_status to null
                        11 -> R.string.iris_warning_rec_not_started_no_space to R.string.iris_warning_rec_not_started_no_space_code
                        5 -> R.string.iris_warning_rec_not_started_no_signal to R.string.iris_warning_rec_not_started_no_signal_code
                        6 -> R.string.iris_warning_rec_not_started_no_ca_access to R.string.iris_warning_rec_not_started_no_ca_access_code
                        8 -> R.string.iris_warning_rec_not_started_no_disk to R.string.iris_warning_rec_not_started_no_disk_code
                        9 -> R.string.iris_warning_rec_not_started_conflict to R.string.iris_warning_rec_not_started_conflict_code
                        else -> R.string.iris_warning_rec_not_started_error to R.string.iris_warning_rec_not_started_error_code
                    }
                }
                2 -> when (statusReason) {
                    // watched != true treats null as unwatched, so such recordings show the
                    // new-recording text.
                    0 -> (if (recording.watched != true) R.string.extended_info_recorded_new_status else R.string.extended_info_recorded_status) to null
                    10 -> R.string.iris_warning_recording_stopped_user to R.string.iris_warning_recording_stopped_user_code
                    else -> if ((recordedSeconds ?: 0) > 0) {
                        R.string.iris_warning_recording_unknown_error to R.string.iris_warning_recording_unknown_error_code
                    } else {
                        R.string.iris_error_rec_finished_error to R.string.iris_error_rec_finished_error_code
                    }
                }
                3 -> when (statusReason) {
                    1 -> R.string.iris_error_rec_error_no_enough_data to R.string.iris_error_rec_error_no_enough_data_code
                    4 -> R.string.iris_error_recording_power_loss to R.string.iris_error_recording_power_loss_code
                    5 -> R.string.iris_error_recording_signal_loss to R.string.iris_error_recording_signal_loss_code
                    6 -> R.string.iris_error_recording_permissions_loss to R.string.iris_error_recording_permissions_loss_code
                    7 -> R.string.iris_error_recording_disk_error to R.string.iris_error_recording_disk_error_code
                    8 -> R.string.iris_error_recording_lack_disk_space to R.string.iris_error_recording_lack_disk_space_code
                    9 -> R.string.iris_error_recording_conflict to R.string.iris_error_recording_conflict_code
                    10 -> R.string.iris_error_recording_and_cancelled to R.string.iris_error_recording_and_cancelled_code
                    11 -> R.string.iris_error_rec_error_no_space to R.string.iris_error_rec_error_no_space_code
                    else -> R.string.iris_error_rec_error_error to R.string.iris_error_rec_error_error_code
                }
                4 -> when (statusReason) {
                    1 -> R.string.iris_warning_rec_incomplete_no_enough_data to R.string.iris_warning_rec_incomplete_no_enough_data_code
                    4 -> R.string.iris_warning_recording_power_loss to R.string.iris_warning_recording_power_loss_code
                    5 -> R.string.iris_warning_recording_signal_loss to R.string.iris_warning_recording_signal_loss_code
                    6 -> R.string.iris_warning_recording_permissions_loss to R.string.iris_warning_recording_permissions_loss_code
                    7 -> R.string.iris_warning_recording_lack_disk_space to R.string.iris_warning_recording_lack_disk_space_code
                    8 -> R.string.iris_warning_recording_disk_error to R.string.iris_warning_recording_disk_error_code
                    9 -> R.string.iris_warning_recording_conflict to R.string.iris_warning_recording_conflict_code
                    10 -> R.string.iris_warning_rec_incomplete_cancelled to R.string.iris_warning_rec_incomplete_cancelled_code
                    11 -> R.string.iris_warning_recording_lack_disk_space_rec to R.string.iris_warning_recording_lack_disk_space_rec_code
                    else -> if ((recordedSeconds ?: 0) > 0) {
                        R.string.iris_error_rec_incomplete_error to R.string.iris_error_rec_incomplete_error_code
                    } else {
                        R.string.iris_warning_rec_incomplete_incomplete to R.string.iris_warning_rec_incomplete_incomplete_code
                    }
                }
                else -> null to null
            }
            // The first value is the status text and the second is the error-code text. The second
            // is null for normal states, so the error line hides.
            val (nameId, labelId) = statusAndCode
            val label = labelId?.let { context.getString(it) }
            val name = nameId?.let { context.getString(it) }

            recordingError.text = label
            recordingStatus.text = name
            // Both lines also require an icon. Without one, even non-blank texts stay hidden.
            recordingError.setVisible(iconId != null && !recordingError.text.isNullOrBlank())
            recordingStatus.setVisible(iconId != null && !recordingStatus.text.isNullOrBlank())
        }
    }

    /**
     * The presenter's loaded signal only hides the loading view.
     */
    final override fun showContentLoaded() = showLoading(false)

    /**
     * The ids are updated at once on the calling thread. The screen action is posted only while an
     * activity is attached, so without one the ids change but nothing refreshes.
     */
    final override fun onExtendedInfoChanged(delivery: ContentDelivery) {
        onDeliveryChanged(delivery)
        activity?.runOnUiThread(ScreenActionRunnable(this, 1))
    }

    /**
     * The retry dialog's confirm button runs the passed action, which the parameter calls
     * showLogoutAlert. Cancel only closes.
     */
    final override fun showOfflineAction(showLogoutAlert: () -> Unit) {
        showDialog(
            getString(R.string.dnp_popup_title_retry_download),
            getString(R.string.dnp_popup_desc_retry_download),
            R.string.retry_key,
            showLogoutAlert,
            R.string.GENERIC_CANCEL
        )
    }

    /**
     * The when is exhaustive over the enum. Available and TVOD map to null, which hides the line.
     * Without a context the text is also null, so the line stays hidden.
     */
    final override fun showAvailability(availability: VODS.Availability) {
        binding?.deliveryInfoLayout?.run {
            val text = when (availability) {
                VODS.Availability.NOT_COVERED -> context?.getString(R.string.device_info_unavailable)
                VODS.Availability.AVAILABLE, VODS.Availability.TVOD -> null
                VODS.Availability.NOT_AVAILABLE_ON_DEVICE, VODS.Availability.NON_TVOD -> context?.getString(R.string.device_info_not_available_device)
            }
            unavailableTextView.text = text
            unavailableTextView.setVisible(!unavailableTextView.text.isNullOrBlank())
        }
    }

    /**
     * The counterpart to requestPermission in startDownloadFlow: only code 1 re-enters the flow
     * from the start.
     */
    final override fun onPermissionGranted(retCode: Int) {
        if (retCode == 1) {
            startDownloadFlow()
        }
    }

    /**
     * Always shows the same warning with its code and no dismiss action.
     */
    final override fun showSetup() {
        showPopup(R.string.alert_dialog_warning_title, R.string.iris_error_tvod_purchases_not_enabled, R.string.iris_error_watch_not_rented_error_code, null)
    }

    /**
     * Left empty; calling it records nothing.
     */
    fun trackScreenView() {}

    /**
     * Shows or hides the favourite button and replaces its action.
     */
    fun showFavouriteButton(action: () -> Unit, save: Boolean) {
        binding?.buttonsView?.favouriteButton?.run {
            setVisible(save)
            setOnClickListener(ActionClickListener(9, action))
        }
    }

    /**
     * Empty and open, so subclasses decide how images and genre are drawn. showMetadata is final
     * and always routes here.
     */
    open fun displayImages(images: Images?, genre: Genre?) {
    }

    final override fun showMetadata(images: Images?, genre: Genre?) = displayImages(images, genre)

    /**
     * The entry point of the download flow. The pair must be stored before startDownloadFlow,
     * because that method and all its re-entries read these fields rather than parameters.
     */
    final override fun showContentInfo(deliveries: List<ContentDelivery>, contentInfo: InfoContent) {
        lastDeliveriesToDownload = deliveries
        lastInfoToDownload = contentInfo
        startDownloadFlow()
    }

    /**
     * A popup with no title and no code line. dismissAction runs from the positive button.
     */
    final override fun showReminderAction(dismissAction: () -> Unit) {
        showPopup(null, R.string.purchase_reminder, null, dismissAction)
    }

    /**
     * Also used by setActivateRecordingButton, which shares this button with
     * setDeactivateRecordingButton.
     */
    fun showManageRecordingButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.manageRecordingButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(6, action))
        }
    }

    /**
     * The generic error popup has no code line. Its dismiss runs a closure that holds this
     * fragment.
     */
    final override fun showError() {
        showPopup(R.string.alert_dialog_error_title, R.string.ext_info_generic_error, null, ExtendedInfoFragmentShowErrorClosure(this))
    }

    /**
     * Shows or hides the pin button and replaces its action.
     */
    fun showPinButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.pinButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(4, action))
        }
    }

    /**
     * The default quality comes from the "dnpSharedPreferences" store, with "HIGHEST" as fallback,
     * and !! throws if the manager still returns null. A DRM-clear combination calls back at once
     * with an empty first value. Any other DRM goes through provisioning, whose closure carries
     * the callback, quality and combination. With no supported combination, the provisioning error
     * is shown.
     */
    final override fun showPlayable(playable: Playable, callback: (String, String, String, Playable.DRM) -> Unit) {
        val preferencesManager = Assemblers.preferencesManager()
        val defaultVideoQualityPreference =
            preferencesManager.getString("dnpSharedPreferences", "defaultVideoQualityPreference", "HIGHEST")!!
        val streamCombination = FindSupportedStreamCombinationUseCaseImpl().findStreamCombination(playable)
        if (streamCombination != null) {
            val drm = streamCombination.drm
            if (drm == Playable.DRM.CLEAR) {
                callback("", defaultVideoQualityPreference, streamCombination.packaging.toString(), drm)
            } else {
                provisioningUseCase.provision(
                    AndroidIrisInterface.getHardwareDeviceId(),
                    ExtendedInfoFragmentPrepareProvisioningDownloadClosure1x1(this, callback, defaultVideoQualityPreference, streamCombination),
                    playable,
                    false
                )
            }
        } else {
            showProvisioningError()
        }
    }

    /**
     * Checks the message view and then the title view, naming the first missing one in the
     * exception. The root must be a LinearLayout. The dialog cannot be cancelled, so the user must
     * press accept, which runs dismissAction, or cancel, which has no action.
     */
    fun showNoEpisodesLeftDialog(dismissAction: () -> Unit) {
        val title = getString(R.string.extended_info_no_episodes_left_title)
        val message = getString(R.string.extended_info_no_episodes_left_message)
        val view = requireActivity().layoutInflater.inflate(R.layout.no_more_episodes_dialog, null, false)
        var missingId = R.id.no_more_episodes_message
        val messageView = ViewBindings.findChildViewById<TextView>(view, R.id.no_more_episodes_message)
        if (messageView != null) {
            missingId = R.id.no_more_episodes_title
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.no_more_episodes_title)
            if (titleView != null) {
                val layout = view as android.widget.LinearLayout
                titleView.text = title
                messageView.text = message
                val builder = AlertDialog.Builder(requireContext())
                builder.setView(layout)
                builder.setCancelable(false)
                builder.setPositiveButton(R.string.GENERIC_ACCEPT, ConfirmClickListener(6, dismissAction))
                builder.setNegativeButton(R.string.GENERIC_CANCEL, ConfirmClickListener(7, null))
                val dialog = builder.create()
                dialog.setPopupBackground()
                dialog.show()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Shows or hides the share button and replaces its action. setInfoAction always calls this
     * with visible true.
     */
    fun showShareButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.shareButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(13, action))
        }
    }

    /**
     * Shows or hides the confirm button and replaces its action.
     */
    fun showConfirmButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.confirmButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(2, action))
        }
    }

    /**
     * Shows or hides the cast button and replaces its action.
     */
    fun showCastButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.castButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(11, action))
        }
    }

    /**
     * Drives the watch-on button. The contract name and the button name differ.
     */
    final override fun setRemotePlayButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.watchOnButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(3, action))
        }
    }

    /**
     * Also reached through showNotifyAction, which passes its arguments unchanged.
     */
    fun showContinueWatchingButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.continueWatchingButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(17, action))
        }
    }

    /**
     * Does nothing while detached. showContent delegates here.
     */
    final override fun showAdultContentDisabled() {
        context?.let { ParentalControlUIHelper.showAdultContentUnavailablePopup(it, this) }
    }

    /**
     * Posts the work on the UI thread through runOnUi, with the content and limit parameters
     * packed into the runnable.
     */
    final override fun showMoreLikeThis(content: Content, limitParams: DeliveryLimitParams) {
        runOnUi(this, DeliveryLimitRunnable(21, this, content, limitParams))
    }

    /**
     * A null delivery clears both ids. The values are also written into the arguments, so a later
     * onViewCreated reads the new delivery instead of the one the screen opened with. Without
     * arguments, only the fields change.
     */
    fun onDeliveryChanged(contentDelivery: ContentDelivery?) {
        deliveryId = contentDelivery?.deliveryId
        contentId = contentDelivery?.content?.contentId
        arguments?.putString("EXTENDED_INFO_CONTENT_EXTRA", contentId)
        arguments?.putString("EXTENDED_INFO_DELIVERY_ID_EXTRA", deliveryId)
    }

    /**
     * Binds the audio icon, details, synopsis and credits in one pass. collapseDescription runs
     * after the synopsis is set so that it measures the new text. The click listener gets the
     * binding and this fragment, so the description can be expanded.
     */
    final override fun showDescription(content: Content, genres: List<Genre>, contentDelivery: ContentDelivery?) {
        binding?.run {
            bindAudioIcon(detailsView.audioIcon, contentDelivery)
            detailsView.run {
                if (contentDelivery != null) bindDelivery(contentDelivery, content.duration)
                bindContent(content, genres)
            }

            val descriptionToShow = content.synopsis
            descriptionText.text = descriptionToShow
            collapseDescription()
            descriptionText.setOnClickListener(DescriptionExpandListener(this, this@ExtendedInfoFragment, 7))

            moreInfoView.run {
                // moreInfoView computes one shared cap from all five credit lists. Every section
                // below takes at most that many names.
                val amount = countFor(
                    content.presenters,
                    content.creators,
                    content.directors,
                    content.writers,
                    content.producers)

                val presentersToShow = content.presenters?.take(amount)?.joinToString(separator)
                presenterText.run {
                    text = presentersToShow
                    setVisible(!text.isNullOrBlank())
                }
                presenterTitle.setVisible(presenterText.isVisible)
                directorWritersLayout.setVisible(presenterText.isVisible || creatorsTextView.isVisible || directorsTextView.isVisible || writersTextView.isVisible || producersTextView.isVisible)

                val creatorsToShow = content.creators?.take(amount)?.joinToString(separator)
                creatorsTextView.run {
                    text = creatorsToShow
                    setVisible(!text.isNullOrBlank())
                }
                creatorTitle.setVisible(creatorsTextView.isVisible)
                directorWritersLayout.setVisible(presenterText.isVisible || creatorsTextView.isVisible || directorsTextView.isVisible || writersTextView.isVisible || producersTextView.isVisible)

                val directorsToShow = content.directors?.take(amount)?.joinToString(separator)
                directorsTextView.run {
                    text = directorsToShow
                    setVisible(!text.isNullOrBlank())
                }
                directorTitle.setVisible(directorsTextView.isVisible)
                directorWritersLayout.setVisible(presenterText.isVisible || creatorsTextView.isVisible || directorsTextView.isVisible || writersTextView.isVisible || producersTextView.isVisible)

                val writersToShow = content.writers?.take(amount)?.joinToString(separator)
                writersTextView.run {
                    text = writersToShow
                    setVisible(!text.isNullOrBlank())
                }
                writersTitle.setVisible(writersTextView.isVisible)
                directorWritersLayout.setVisible(presenterText.isVisible || creatorsTextView.isVisible || directorsTextView.isVisible || writersTextView.isVisible || producersTextView.isVisible)

                val producersToShow = content.producers?.take(amount)?.joinToString(separator)
                producersTextView.run {
                    text = producersToShow
                    setVisible(!text.isNullOrBlank())
                }
                producerTitle.setVisible(producersTextView.isVisible)

                // The credits block shows while any credit section is visible. The last
                // assignment is the one that counts.
                directorWritersLayout.setVisible(presenterText.isVisible || creatorsTextView.isVisible || directorsTextView.isVisible || writersTextView.isVisible || producersTextView.isVisible)

                // Actors ignore the shared cap and are limited to ten names.
                val actorsToShow = content.actors?.take(10)?.joinToString(separator)
                actorsText.run {
                    text = actorsToShow
                    setVisible(!text.isNullOrBlank())
                }

                actorsTitle.setVisible(actorsText.isVisible)
                actorsLayout.setVisible(actorsText.isVisible)
            }
            // Runs after every section has set its visibility, so it sees the final state.
            moreInfoView.updateEmptyInfoVisibility()
            // The locale string resource is passed as the language argument of Locale.
            val countryCode = resources.getString(R.string.locale)
            moreInfoView.bindLocale(contentDelivery, Locale(countryCode))
        }
    }

    /**
     * Phone layouts allow 3 lines and others 4. With the toolbar shown, height 0 plus the
     * guideline constraint lets the layout set the height, and overflowing text is cut to the
     * lines that fit, capped at 4. Example: height 200 px and line height 60 px give 200 / 60 = 3
     * lines. Before layout, the work is deferred to a layout-change listener that holds this view.
     */
    open fun collapseDescription() {
        binding?.descriptionText?.run {
            maxLines = if (isPhoneLayout()) 3 else 4

            if (shouldShowToolbar()) {
                // Temporarily change height to 0dp to remove from constraints
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = 0
                    bottomToBottom = R.id.imageGuideline
                }.also { layoutParams = it }
            }

            if (isLaidOut && !isLayoutRequested) {
                if (shouldShowToolbar()) {
                    if (lineHeight * lineCount > height) {
                        maxLines = Math.min(4, height / lineHeight)
                    }
                }

                // The fade applies only when lines are hidden. It runs from the full text colour
                // 35 dp above the last visible line's bottom to the faded colour at that bottom.
                // CLAMP keeps the faded colour below. Example: 4 lines of 50 px put the fade end
                // at 200 px.
                if (maxLines < lineCount) {
                    // Fades out the last visible lines
                    val fadeHeight = maxLines.toFloat() * lineHeight
                    val colorStart = ColorUtils.setAlphaComponent(currentTextColor, 0xff * 18 / 100) //45
                    paint.shader =
                        LinearGradient(
                            /* x0 */ 0.0f,
                            /* y0 */ fadeHeight - 35.toDimensionFloat(resources),
                            /* x1 */ 0.0f,
                            /* y1 */ fadeHeight,
                            /* color0 */ currentTextColor,
                            /* color1 */ colorStart,
                            Shader.TileMode.CLAMP
                        )
                } else {
                    // Clearing the shader matters because the paint keeps the gradient from an
                    // earlier collapse when the text now fits.
                    paint.shader = null
                }
            } else {
                addOnLayoutChangeListener(ExtendedInfoFragmentCollapseDescriptionLambdaInlinedDoOnLayoutClosure19x1(this))
            }
        }
    }

    /**
     * Undoes everything collapseDescription may have set: the line limit, the shader, the zero
     * height and the guideline constraint. Without resetting the layout params, the text would
     * stay clipped to the guideline.
     */
    open fun expandDescription() {
        binding?.descriptionText?.run {
            maxLines = Int.MAX_VALUE
            paint.shader = null
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }.also { layoutParams = it }
        }
    }

    /**
     * The list is bound even when empty, but the view is shown only for a non-empty list. The
     * click handler holds hasMoreEpisodes from this call and is replaced on each call.
     */
    final override fun showEpisodeList(series: Content, episodes: List<Content>, hasMoreEpisodes: Boolean, action: Int) {
        binding?.apply {
            val showEpisodes = episodes.isNotEmpty()
            episodesView.setVisible(showEpisodes)
            detailsView.bindEpisodes(episodes)
            episodesView.showEpisodes(series, episodes, hasMoreEpisodes, action)
            episodesView.onEpisodeClicked = ExtendedInfoFragmentDisplaySeasonsClosure1x1(this@ExtendedInfoFragment, hasMoreEpisodes)
        }
    }

    /**
     * Shows the episode view and clears its old items while new ones load.
     */
    final override fun showEpisodesLoading() {
        binding?.episodesView?.setVisible(true)
        binding?.episodesView?.resetEpisodes()
    }

    /**
     * Visible only for a positive bookmark time. A non-null bookmark with time 0 is still bound
     * while hidden. The third argument receives selectedSeason, or 0 when null.
     */
    final override fun showProgress(bookmark: Bookmark?, selectedSeason: Int?) {
        val position = bookmark?.timeSeconds
        binding?.deliveryInfoLayout?.bookmarkView?.setVisible(bookmark != null && position != null && position > 0)
        if (bookmark == null) return

        binding?.deliveryInfoLayout?.bookmarkView?.bindBookmark(
            null,
            position ?: 0,
            selectedSeason ?: 0,
            false
        )
    }

    /**
     * Shows the view when either bookmark exists, but binds only while the view is actually on
     * screen. The content comes from the last bookmark, else the first. The final flag is true
     * only when there is a first bookmark but no last one. The episode list always receives the
     * bookmarks when binding happens.
     */
    final override fun showSeriesBookmark(seasonSeries: SeriesBookmark?) {
        val binding = binding ?: return
        binding.deliveryInfoLayout.apply {
            val bookmarkAvailable = seasonSeries?.lastBookmark != null || seasonSeries?.firstBookmark != null
            bookmarkView.setVisible(bookmarkAvailable)

            if (seasonSeries == null || !bookmarkView.isVisibleOnScreen) return@apply
            val lastBookmark = seasonSeries.lastBookmark
            val content = lastBookmark?.programme?.content ?: seasonSeries.firstBookmark?.programme?.content

            bookmarkView.bindBookmark(
                DeliveryHelper.formatEpisodeInfo(content, context),
                lastBookmark?.timeSeconds ?: 0,
                content?.duration ?: 0,
                seasonSeries.lastBookmark == null && seasonSeries.firstBookmark != null
            )

            binding.episodesView.bindBookmarks(seasonSeries.bookmarks)
        }
    }

    /**
     * The orientation is set before inflation. super inflates the constructor's layoutId, and the
     * binding is made only when a view comes back.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.let { it.setScreenOrientation(OrientationMode.DEVICE_TYPE) }
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding = ExtendedInfoViewLayoutBinding.bind(it)
        }
    }

    /**
     * The retry and every other handler post are dropped only if a retry was ever posted. The
     * binding is cleared before super, so later presenter callbacks find no views.
     */
    override fun onDestroyView() {
        locationManager.removeLocationListener(this)
        // Remove pending runnables for retrying download when location is not found.
        if (pendingRetryRunnable != null) {
            mainHandler.removeCallbacksAndMessages(null)
        }
        binding = null
        super.onDestroyView()
    }

    /**
     * Builds every dependency and the presenter on each new view, tying the presenter's coroutines
     * to the view lifecycle scope. The casts to concrete repositories throw ClassCastException,
     * and the !! calls throw, when the interface returns other types or nulls. Arguments are read
     * after the presenter exists, and the loading view stays up until the presenter reports.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recordingHelperView = RecordingHelperView(this).apply {
            refreshAction = ExtendedInfoFragmentOnViewCreatedClosure(this@ExtendedInfoFragment)
        }

        // Throws ClassCastException unless the assembler returns BillingProviderAssemblerImpl.
        val billingHandler = (Assemblers.billingProviderAssembler() as BillingProviderAssemblerImpl).transactionalHandler
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        val helperView = recordingHelperView

        val wireframe = ExtendedInfoWireframe(this)
        val miradaExecutor = Assemblers.miradaExecutor()
        val getFullContentUseCase = GetFullContentUseCase(AndroidIrisInterface.getContentService(), AndroidIrisInterface.getUserService())
        val getEventUseCase = GetEventUseCase()
        val getContentRecordingEventsUseCase =
            GetContentRecordingEventsUseCase(AndroidIrisInterface.getRecordingRepository() as RecordingRepository)
        val getVODSUseCase = GetVODSUseCase(
            GetPlayableUseCase(PlayableAvailabilityUseCaseImpl(FindSupportedStreamCombinationUseCaseImpl())),
            AndroidIrisInterface.getPurchaseRepository() as PurchaseRepository,
            GetUserContextUseCase(AndroidIrisInterface.getPurchaseRepository() as PurchaseRepository)
        )
        val bookmarkRepository = AndroidIrisInterface.getBookmarkRepository() as BookmarkRepository
        val getVodBookmarkUseCase = GetVODBookmarkUseCase(bookmarkRepository)
        val getRecordingBookmarkUseCase = GetRecordingBookmarkUseCase(bookmarkRepository)
        val getSeriesBookmarkUseCase = GetSeriesBookmarkUseCase(bookmarkRepository)
        val getSeriesInfoUseCase = GetSeriesInfoUseCase(AndroidIrisInterface.getContentService()!!)
        val getSeriesEpisodesUseCase =
            GetSeriesEpisodesUseCase(AndroidIrisInterface.getContentService()!!, AndroidIrisInterface.getUserService())
        val performVodPurchaseUseCase = PerformVodPurchaseUseCase(AndroidIrisInterface.getPurchaseRepository() as PurchaseRepository)
        val userFeaturesUseCase = UseCaseAssembler.createUserFeaturesUseCase()
        val remoteControlUseCase = UseCaseAssembler.createRemoteControlUseCase()
        val selectDeliveryToBeShownUseCase = UseCaseAssembler.createSelectDeliveryToBeShownUseCase()
        val deliveryAvailableForOTTUseCase = UseCaseAssembler.createDeliveryAvailableForOTTUseCase()
        val getMoreSuitablePlayableUseCase = GetMoreSuitablePlayableUseCaseImpl()
        val recordingHelperPresenter = RecordingHelperPresenter(
            helperView,
            Assemblers.miradaExecutor(),
            ManageRecordingUseCase(
                AndroidIrisInterface.getRecordingRepository() as RecordingRepository,
                AndroidIrisInterface.getDeviceRepository() as DeviceRepository
            ),
            AndroidIrisInterface.getDeviceRepository() as DeviceRepository,
            CreateRecordingUseCase(
                AndroidIrisInterface.getRecordingRepository() as RecordingRepository,
                UseCaseAssembler.createCanRecordUseCase(),
                AndroidIrisInterface.getDeviceRepository() as DeviceRepository
            ),
            DeleteRecordingUseCase(AndroidIrisInterface.getRecordingRepository() as RecordingRepository),
            UseCaseAssembler.createCanRecordUseCase(),
            ProtectRecordingUseCase(AndroidIrisInterface.getRecordingRepository() as RecordingRepository),
            BuildRecordingOptionsUseCase(AndroidIrisInterface.getDeviceRepository() as DeviceRepository)
        )
        val vouchersUseCase = VouchersUseCase(
            AndroidIrisInterface.getVouchersRepository() as VouchersRepository,
            AndroidIrisInterface.getUserService()
        )
        val downloadManager = Assemblers.downloadManager!!
        val parentalControl = AndroidIrisInterface.getParentalControl()
        val activeProfileUseCase = UseCaseAssembler.createActiveProfileUseCase()
        val wishlistService = AndroidIrisInterface.getWishlistService()!!

        presenter = ExtendedInfoPresenter(
            this,
            lifecycleScope,
            wireframe,
            miradaExecutor,
            getFullContentUseCase,
            getEventUseCase,
            getContentRecordingEventsUseCase,
            getVODSUseCase,
            getVodBookmarkUseCase,
            getRecordingBookmarkUseCase,
            getSeriesBookmarkUseCase,
            getSeriesInfoUseCase,
            getSeriesEpisodesUseCase,
            performVodPurchaseUseCase,
            userFeaturesUseCase,
            remoteControlUseCase,
            selectDeliveryToBeShownUseCase,
            deliveryAvailableForOTTUseCase,
            getMoreSuitablePlayableUseCase,
            recordingHelperPresenter,
            vouchersUseCase,
            downloadManager,
            parentalControl,
            activeProfileUseCase,
            IsInWishlistUseCase(wishlistService),
            AddToWishlistUseCase(wishlistService),
            RemoveFromWishlistUseCase(wishlistService),
            HasWishlistActionPendingUseCase(wishlistService),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("WishlistService"),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService"),
            CapabilityDecisions.getDefault().extendedInfoLightEnabled,
            RecordingExpiredUseCase(Assemblers.systemCurrentTime),
            UseCaseAssembler.createExtendedInfoConfigUseCase(),
            IsLiveChannelUseCase(UseCaseAssembler.createGetLiveChannelsUseCase()),
            Assemblers.getNetworkMonitor(),
            GetContentAffinityUseCase(AndroidIrisInterface.personalRecommendationService!!),
            PersonalRatingUseCase(AndroidIrisInterface.personalRecommendationService!!),
            PurchasesPinRequiredUseCase(UseCaseAssembler.createActiveProfileUseCase(), billingHandler)
        )

        // These reads replace any ids set before this view was created. onDeliveryChanged writes
        // the same keys.
        contentId = arguments?.getString("EXTENDED_INFO_CONTENT_EXTRA")
        deliveryId = arguments?.getString("EXTENDED_INFO_DELIVERY_ID_EXTRA")
        scope = arguments?.getSerializable("EXTENDED_INFO_SCOPE_EXTRA") as? ExtendedInfoContract.Scope
        // The toolbar's visibility follows shouldShowToolbar, the same check collapseDescription
        // uses.
        val controller = ToolbarAssembler.findToolbarController(this)
        toolbarController = controller
        controller?.setVisible(shouldShowToolbar())
        showLoading(true)
        // Set after the presenter is built, on the current binding only.
        binding?.moreInfoView?.getElementsRecordingIconUseCase = UseCaseAssembler.createGetElementsRecordingIconUseCase()
    }

    /**
     * Posts to the UI thread through runOnUi. showSubscriptionTypeDefaults reuses this method with
     * a null id and null products.
     */
    final override fun showSubscriptionType(type: SubscriptionType, id: String?, productInfos: List<Product>?) {
        runOnUi(this, SubscribeOptionsRunnable(type, id, 11, productInfos, this))
    }

    final override fun setDownloadButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.startDownloadButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(8, action))
        }
    }

    /**
     * Acts only when there is a presenter and the network is not connected. A missing monitor
     * counts as disconnected. With a connection, the listener and the pending retry stay in place
     * and keep waiting.
     */
    fun onLocationUnavailable() {
        val presenter = presenter
        if (presenter != null && presenter.connectivityPresenter.networkMonitor?.isConnected() != true) {
            locationManager.removeLocationListener(this)
            mainHandler.removeCallbacksAndMessages(null)
            showProvisioningError()
        }
    }

    /**
     * Clears all four texts first, so data from an earlier call cannot remain. Finished recordings
     * win over scheduled ones. Example: no recordings and three scheduled give the plural
     * scheduled label and a count line with 3, while a single scheduled recording binds its event
     * instead. The view hides when both lists are empty.
     */
    final override fun showRecordings(schedule: List<RecordingEntity>, recordings: List<RecordingEntity>) {
        binding?.deliveryInfoLayout?.recordingsView?.formatEventDate = ExtendedInfoFragmentDisplayRecordingsInfoClosure(this)

        binding?.deliveryInfoLayout?.recordingsView?.let { recordingsView ->
            val recordingsBinding = recordingsView.binding
            recordingsBinding.descriptionText.text = null
            recordingsBinding.durationText.text = null
            recordingsBinding.titleText.text = null
            recordingsBinding.subtitleText.text = null

            if (recordings.isNotEmpty()) {
                recordingsBinding.descriptionText.text = recordingsView.resources.getText(R.string.extended_info_recorded_status)
                recordingsView.bindRecording((recordings.first() as? Recording)?.event)
                (recordings.first() as? Recording)?.expiryDate?.also { expireDate ->
                    recordingsBinding.subtitleText.text = CoreDeliveryHelper.formatRemainingTime(expireDate, recordingsView.context, false)
                }
            } else if (schedule.isNotEmpty()) {
                recordingsBinding.descriptionText.text =
                    recordingsView.resources.getQuantityText(R.plurals.extended_info_recording_scheduled_label, schedule.size)
                if (schedule.size == 1) {
                    recordingsView.bindRecording((schedule.first() as? EventScheduledRecording)?.event)
                } else {
                    recordingsBinding.durationText.text = recordingsView.resources.getString(R.string.extended_info_recording_info_scheduled,
                        schedule.size)
                }
            }

            recordingsView.setVisible(!(schedule.isEmpty() && recordings.isEmpty()))
        }
    }

    /**
     * Confirms a successful deletion with one OK button and no action. hideSpinner routes here.
     */
    final override fun showFooter() {
        showDialog(
            getString(R.string.dnp_popup_title_successfully_deleted),
            getString(R.string.dnp_popup_desc_successfully_deleted)
        )
    }

    final override fun setRecordButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.recordButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(14, action))
        }
    }

    /**
     * Shows the disabled-option error through the activity, with the accept button and no subtext.
     */
    final override fun showHeader() {
        val message = getString(R.string.IRIS_ERROR_DISABLED_OPTION)
        showAlertDialogFromResId(
            requireActivity(),
            R.string.alert_dialog_error_title,
            null,
            message,
            R.string.GENERIC_ACCEPT,
            PopupActionListener(10),
            null,
            null
        )
    }

    /**
     * A null textRes gives a null message, and a null subtextRes drops the code line. The positive
     * listener runs dismissAction, which may be null.
     */
    fun showPopup(titleRes: Int?, textRes: Int?, subtextRes: Int?, dismissAction: (() -> Unit)?) {
        val context = requireContext()
        val text = textRes?.let { requireContext().getString(it) }
        val subtext = subtextRes?.let { requireContext().getString(it) }
        val listener = ConfirmClickListener(5, dismissAction)
        showAlertDialogFromResId(context, titleRes, subtext, text, optPositiveClickListener = listener)
    }

    /**
     * The listener receives both the action and notifyWhenAvailable. The same flag chooses the
     * live-watch label or the plain watch label.
     */
    final override fun setWatchButton(shouldDisplay: Boolean, notifyWhenAvailable: Boolean, subscribeOrMarkForWatchAction: () -> Unit) {
        binding?.buttonsView?.watchButton?.apply {
            setVisible(shouldDisplay)
            setOnClickListener(WishlistClickListener(subscribeOrMarkForWatchAction, notifyWhenAvailable))
            setText(if (notifyWhenAvailable) R.string.extended_info_watch_live_label else R.string.extended_info_watch_label)
        }
    }

    /**
     * Left empty; recording changes trigger nothing here.
     */
    fun onRecordingsChanged() {
    }

    /**
     * Sets the alpha first, then the title. The series title is checked when it is on screen,
     * otherwise the main title. While the checked title is still partly visible, the toolbar title
     * is cleared so it does not appear twice. Once the title has scrolled away, the toolbar shows
     * its text.
     */
    open fun updateToolbarAlpha(alpha: Float) {
        toolbarController?.setAlpha(alpha)

        binding?.titleLayout?.run {
            val currentTitle: TextView? = if (seriesTitle.isVisibleOnScreen) seriesTitle else title

            if (currentTitle != null) {
                if (currentTitle.getLocalVisibleRect(Rect())) {
                    toolbarController?.setTitle(null)
                } else {
                    toolbarController?.setTitle(currentTitle.text?.toString())
                }
            }
        }
    }

    /**
     * Ignored unless the fragment is resumed and visible. Phones always use full opacity. Other
     * layouts fade in over 64 dp after the first 52 dp of scroll. Example: a scroll of 84 dp gives
     * (84 - 52) / 64 = 0.5, and anything up to 52 dp clamps to 0.
     */
    override fun onScrollChanged() {
        if (isResumed && isVisible) {
            if (isPhoneLayout()) {
                updateToolbarAlpha(1.0f)
            } else {
                binding?.scrollView?.let { scrollView ->
                    val offset = scrollView.scrollY.toFloat() - 52.dpToPixels(resources)
                    updateToolbarAlpha(MathUtils.clamp(offset / 64.dpToPixels(resources), 0.0f, 1.0f))
                }
            }
        }
    }

    /**
     * Hides both the title and the list of the watch-now section.
     */
    fun hideWatchNow() {
        binding?.moreInfoView?.run {
            watchNowTitle.setVisible(false)
            watchNowList.setVisible(false)
        }
    }

    /**
     * Despite the name, shows the playing-on-another-device message with the content title.
     */
    final override fun showContentShort(content: Content) {
        val contentTitle = CoreDeliveryHelper.getDisplayTitle(content, context)
        showDialog(
            getString(R.string.dnp_popup_title_download_content),
            getString(R.string.iris_error_dnp_playing_another_device, contentTitle)
        )
    }

    final override fun setTrailerButton(action: () -> Unit, isVisible: Boolean) {
        binding?.buttonsView?.trailerButton?.run {
            setVisible(isVisible)
            setOnClickListener(ActionClickListener(10, action))
        }
    }

    final override fun setDeleteRecordingButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.deleteRecordingButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(12, action))
        }
    }

    /**
     * The delete button runs action and cancel only closes. The title comes in as a ready string,
     * unlike the other prompts.
     */
    final override fun showMessage(contentTitle: String, action: () -> Unit) {
        showDialog(
            getString(R.string.dnp_popup_title_delete_download),
            getString(R.string.dnp_popup_desc_delete_download, contentTitle),
            R.string.GENERIC_DELETE,
            action,
            R.string.GENERIC_CANCEL
        )
    }

    final override fun setVodVersionButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.alsoOnDemandButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(0, action))
        }
    }

    final override fun setStartOverButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.startOverButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(18, action))
        }
    }

    fun showSignInButton(action: () -> Unit, visible: Boolean) {
        binding?.buttonsView?.signInButton?.run {
            setVisible(visible)
            setOnClickListener(ActionClickListener(1, action))
        }
    }

    /**
     * The match label is set even when the block is hidden, so it is ready once the block shows.
     */
    final override fun showAffinity(match: Int, hasAffinity: Boolean) {
        binding?.affinityTitleLayout?.run {
            root.setVisible(hasAffinity)
            affinityLabel.text = getString(R.string.EXTENDED_INFO_MATCH_LABEL, match)
        }
    }

    /**
     * Registers the scroll listener and starts the presenter after super. Without a contentId, the
     * presenter is not started, but the listeners are still added.
     */
    final override fun onStart() {
        super.onStart()
        view?.viewTreeObserver?.addOnScrollChangedListener(this)
        contentId?.let { presenter?.start(it, deliveryId, scope) }
        permissionManager.addListener(this)
    }

    /**
     * Undoes onStart on the presenter side. It removes the connectivity listener, drops every
     * pending post including a download retry, calls registerListeners, unregisters the VOD
     * listener and resets started. The permission and scroll listeners are removed last.
     */
    override fun onStop() {
        super.onStop()
        presenter?.run {
            connectivityPresenter.networkMonitor?.removeListener(connectivityPresenter)
            mainHandler.removeCallbacksAndMessages(null)
            registerListeners()
            vodListenerRegistration.unregister(this)
            started = false
        }
        permissionManager.removeListener(this)
        view?.viewTreeObserver?.removeOnScrollChangedListener(this)
    }

    /**
     * Returns the view lifecycle while a view exists. Between views, when the live data holds
     * null, it returns a NullLifecycle instead.
     */
    final override fun miradaLifecycle(): MiradaLifecycle {
        val lifecycledComponent = viewLifecycleOwnerLiveData.value
        return if (lifecycledComponent != null) {
            LifecycleHolder(lifecycledComponent.lifecycle)
        } else {
            NullLifecycle(6)
        }
    }

    fun onSubscriptionsChanged() {
    }

    /**
     * Uses the go-to-settings label for the positive button. The message is passed by name, with
     * no title string beyond the resource.
     */
    final override fun showRetry() {
        showAlertDialogFromResId(
            requireContext(),
            R.string.dnp_popup_title_wifi_not_connected,
            optMessage = requireContext().getString(R.string.dnp_popup_desc_wifi_not_connected),
            optPositiveButtonTextResource = R.string.app_permission_option_go_to_settings,
            optPositiveClickListener = PopupActionListener(12)
        )
    }

    /**
     * Left empty; a refresh causes no view change here.
     */
    fun onContentRefreshed() {
    }

    /**
     * Posts the screen action to the UI thread, so callbacks from the download selection and from
     * background work can call it directly.
     */
    final override fun showLoadError() {
        runOnUi(this, ScreenActionRunnable(this, 2))
    }

    /**
     * Shows the code as subtext under the expired message. OK uses its own PopupActionListener.
     */
    fun showContentExpiredWarning() {
        showAlertDialogFromResId(
            requireActivity(),
            R.string.alert_dialog_warning_title,
            getString(R.string.iris_warning_content_expired_code),
            getString(R.string.iris_warning_content_expired),
            R.string.iris_dialog_ok,
            PopupActionListener(11),
            null,
            null
        )
    }

    /**
     * The action goes to the parental popup listener, which receives nulls for its two other
     * slots. Without an activity, nothing is shown and the action never runs.
     */
    final override fun requestParentalPin(action: () -> Unit) {
        activity?.let {
            ParentalControlUIHelper.showParentalControlPopup(it, ParentalPopupListener(action, null, null))
        }
    }

    /**
     * Posts to the UI thread, so location and provisioning callbacks can call it from any thread.
     * hideLoading also routes here.
     */
    fun showProvisioningError() {
        runOnUi(this, ScreenActionRunnable(this, 0))
    }

    /**
     * Uses GONE directly, so the section takes no space.
     */
    final override fun hideMoreLikeThis() {
        binding?.likeThisView?.visibility = View.GONE
    }

    override fun onNetworkLost() {
    }

    /**
     * Several contract methods here only forward to other methods of this class with their
     * arguments unchanged. This one forwards to showOptions.
     */
    final override fun showWishlistState(isVisible: Boolean, isInWishlist: Boolean, isPending: Boolean, action: () -> Unit) =
        showOptions(isVisible, isInWishlist, isPending, action)

    final override fun showContent() = showAdultContentDisabled()

    final override fun showRelatedItems(products: ArrayList<InfoProduct>, vouchers: List<Voucher>, action: () -> Unit, isVisible: Boolean) =
        setRentButton(products, vouchers, action, isVisible)

    final override fun setInfoAction(action: () -> Unit) = showShareButton(action, true)

    final override fun clearContent() = showLoading(false)

    final override fun hideLoading() = showProvisioningError()

    final override fun hideSpinner() = showFooter()

    override fun hideTrailer() {
    }

    /**
     * Shows or hides the subscribe button and replaces its action.
     */
    final override fun setSubscribeButton(action: () -> Unit, isVisible: Boolean) {
        binding?.buttonsView?.subscribeButton?.run {
            setVisible(isVisible)
            setOnClickListener(ActionClickListener(19, action))
        }
    }

    /**
     * A null action passes null to setOnClickListener, which removes any earlier listener while
     * the button keeps its visibility.
     */
    final override fun setStopRecordingButton(action: (() -> Unit)?, isVisible: Boolean) {
        binding?.buttonsView?.cancelRecordingButton?.run {
            setVisible(isVisible)
            setOnClickListener(action?.let { ActionClickListener(20, it) })
        }
    }

    /**
     * Shows or hides the also-you-missed-it button and replaces its action.
     */
    final override fun setCatchupButton(action: () -> Unit, isVisible: Boolean) {
        binding?.buttonsView?.alsoYouMissedItButton?.run {
            setVisible(isVisible)
            setOnClickListener(ActionClickListener(21, action))
        }
    }

    /**
     * The contract calls this the play-download button, while the view is the retry-download
     * button.
     */
    final override fun setPlayDownloadButton(action: () -> Unit, isVisible: Boolean) {
        binding?.buttonsView?.retryDownloadButton?.run {
            setVisible(isVisible)
            setOnClickListener(ActionClickListener(22, action))
        }
    }

    /**
     * Shows or hides the delete-download button and replaces its action.
     */
    final override fun setRemoveDownloadButton(action: () -> Unit, isVisible: Boolean) {
        binding?.buttonsView?.deleteDownloadButton?.run {
            setVisible(isVisible)
            setOnClickListener(ActionClickListener(23, action))
        }
    }

    /**
     * Hides only the watch button. The other play-related buttons keep their state.
     */
    final override fun resetPlayButtons() {
        binding?.buttonsView?.watchButton?.setVisible(false)
    }

    // The presenter disables the buttons while a request runs and reports its end through
    // clearContent, so the screen shows its loading state in between.
    final override fun setButtonsEnabled(isEnabled: Boolean) = showLoading(!isEnabled)

    // Deactivate and activate come as a pair and exclude each other; both use the manage
    // recording button, so activate only ever shows it.
    final override fun setDeactivateRecordingButton(action: (() -> Unit)?, isVisible: Boolean) {
        binding?.buttonsView?.manageRecordingButton?.run {
            setVisible(isVisible)
            // A null action removes the manage button's listener, as in setStopRecordingButton.
            setOnClickListener(action?.let { ActionClickListener(24, it) })
        }
    }

    final override fun setActivateRecordingButton(action: (() -> Unit)?, isVisible: Boolean) {
        if (isVisible && action != null) showManageRecordingButton(action, true)
    }

    final override fun setBookmarked(isSet: Boolean) {
    }

    /**
     * Only ever shows the buttons block; nothing in this class hides it.
     */
    final override fun showActions() {
        binding?.buttonsView?.root?.setVisible(true)
    }

    /**
     * The section shows when either list has items. The VOD block is then recomputed with the same
     * rule as showPrices.
     */
    final override fun showSubscriptions(subscribed: List<InfoSubscription>, nonSubscribed: List<InfoSubscription>, hasSubscriptions: Boolean) {
        binding?.deliveryInfoLayout?.run {
            subscriptionsView.setVisible(subscribed.isNotEmpty() || nonSubscribed.isNotEmpty())
            vodLayout.setVisible(subscriptionsView.isVisible || productView.isVisible)
        }
    }

    final override fun showAllSubscriptions(subscriptions: List<InfoSubscription>) {
    }

    final override fun showPurchaseOptions(products: List<InfoProduct>, subscriptions: Subscriptions) {
    }

    /**
     * Events and products are passed through, and the third slot is always an empty list. The
     * click closure is an object that holds no reference to this fragment.
     */
    final override fun showOtherOptions(events: List<InfoEvent>, products: List<InfoProduct>, subscriptions: ArrayList<InfoSubscription>) {
        binding?.moreInfoView?.populateShowings(events, products, emptyList(), ExtendedInfoFragmentDisplayEventOtherShowingClosure)
    }

    final override fun showChannelNotLive() {
    }

    final override fun showRecordingScope() {
    }

    // Also called while the content loads in the background, so the warning goes to the main
    // thread.
    final override fun showRecordingUnavailable() {
        runOnUi(this, ScreenActionRunnable(this, 3))
    }

    final override fun showDownloadPaused(isPaused: Boolean) {
    }

    final override fun showDownloaded(isCompleted: Boolean) {
    }

    final override fun showNotifyAction(action: () -> Unit, isVisible: Boolean) = showContinueWatchingButton(action, isVisible)

    final override fun showRetryAction(action: () -> Unit) = showOfflineAction(action)

    final override fun showEmpty() = showLoading(true)

    final override fun showSubscriptionTypeDefaults(type: SubscriptionType, titles: List<String>?) =
        showSubscriptionType(type, null, null)

    /**
     * Looks through the activity's fragments for a MainFrameScreenFragment whose content fragment
     * is a LiveTvScreenReset. It returns false when there is no activity or no match.
     */
    fun isLiveTvInBackStack(): Boolean {
        val fragments = activity?.supportFragmentManager?.fragments
        val index = fragments?.indexOfFirst { fragment ->
            fragment is MainFrameScreenFragment &&
                fragment.contentFragment.let { it is LiveTvScreenReset }
        } ?: -1
        return index >= 0
    }

    /**
     * The whole title is sized to 20 dp, and 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. A null
     * cancelText means no second button. Both listeners are created even for null actions. The
     * dialog cannot be cancelled, so closing it always goes through a button.
     */
    fun showDialog(
        title: String,
        text: String,
        confirmText: Int? = R.string.popup_ok,
        confirmAction: (() -> Unit)? = null,
        cancelText: Int? = null,
        cancelAction: (() -> Unit)? = null
    ) {
        val spannedTitle = SpannableString(title)
        spannedTitle.setSpan(AbsoluteSizeSpan(20, true), 0, title.length, 33)
        showAlertDialogWithDefaults(
            requireContext(),
            spannedTitle,
            text,
            confirmText,
            ConfirmClickListener(3, confirmAction),
            cancelText,
            ConfirmClickListener(4, cancelAction)
        ).setCancelable(false)
    }
}
