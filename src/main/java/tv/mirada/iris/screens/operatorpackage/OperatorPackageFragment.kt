/*
 * Shows one operator subscription package (image, description, channel list and price) with a
 * subscribe button, and leads the user through PIN entry and error dialogs. It is the view for
 * OperatorPackagePresenter, which it builds in onViewCreated from use cases and a subscription
 * handler attached to the host activity; the presenter then calls back into the view methods to
 * fill the layout, open PIN popups and report errors. The arguments carry either a whole
 * OperatorPackage or only its id. When header animation is enabled, scroll changes between onStart
 * and onStop fade the toolbar and header layers.
 */
package tv.mirada.iris.screens.operatorpackage

import android.content.DialogInterface
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.graphics.ColorUtils
import androidx.core.math.MathUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.talletia.iptvclient.android.idmnc.R

import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlin.math.min

import kotlinx.coroutines.launch

import tv.mirada.iris.android.androidcomponents.utility.OrientationMode
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidcomponents.utility.createGenericTextPopupBuilder
import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground
import tv.mirada.iris.android.androidcomponents.utility.setScreenOrientation
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogFromResId
import tv.mirada.iris.android.androidcomponents.utility.showPinPopup
import tv.mirada.iris.android.androidcomponents.utility.showTaggedErrorDialogWithDefaults
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.SubscriptionUpgrade
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorService
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.SubscriptionsService
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.android.televisa.databinding.OperatorPackageLayoutBinding
import tv.mirada.iris.android.televisa.toolbar.ToolbarController
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.ToolbarAssembler
import tv.mirada.iris.domain.FindOperatorPackageUseCase
import tv.mirada.iris.domain.PurchasesPinRequiredUseCase
import tv.mirada.iris.domain.billing.BillingHandler
import tv.mirada.iris.presenters.OperatorPackageContract
import tv.mirada.iris.presenters.OperatorPackagePresenter
import tv.mirada.iris.uiframework.billing.BillingProviderAssemblerImpl
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper
import tv.mirada.iris.uiframework.utils.dpToPixelSize
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.emphasizeSubstring
import tv.mirada.iris.uiframework.utils.isCompactLayout
import tv.mirada.iris.uiframework.utils.isHeaderAnimationEnabled
import tv.mirada.iris.uiframework.utils.isToolbarVisible
import tv.mirada.iris.uiframework.utils.toggleVisibility
import tv.mirada.iris.uiframework.utils.viewBinding

class OperatorPackageFragment : Fragment(R.layout.operator_package_layout),
    OperatorPackageContract.View,
    PinPopupListener,
	ViewTreeObserver.OnScrollChangedListener {

    val binding by viewBinding(OperatorPackageLayoutBinding::bind, null)
	/**
	 * Set in onViewCreated and stays null if no controller is found, so every use goes through a
	 * safe call.
	 */
	var toolbarController: ToolbarController? = null
    /**
     * Assigned in onViewCreated before any click listener is installed; a callback that reaches it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: OperatorPackagePresenter
    private var imageLoadCallback: Any? = null

	override fun onPinCancelled() {

	}

	/**
	 * A null message clears the title text.
	 */
	override fun showErrorMessage(errorMessage: String?) {
        binding.subscriptionTitle.text = errorMessage
    }

    override fun showPackages(packages: ArrayList<OperatorService>, type: SubscriptionType?) {

        // A non-empty list gives the plural count string, with the size used as both quantity and
        // argument (12 services pick the plural form for 12 and show 12). An empty VOD package
        // gets the on-demand text, and any other empty case clears the subtitle.
        val text = if (packages.isNotEmpty()) {
            resources.getQuantityString(R.plurals.GENERIC_CHANNELS_COUNT, packages.size, packages.size)
        } else {
            if (type == SubscriptionType.VOD)
                getString(R.string.impulsive_subscription_ondemand_content)
            else null
        }
        binding.subtitleTextView.text = text
        // Each call builds a new adapter, so it replaces whatever list was shown before.
        val adapter = ServicesAdapter(requireContext(), packages)
        binding.channelsRecyclerView.adapter = adapter

        // True when the list has items; the channel heading and list are shown only then.
        val listIsEmpty = packages.isNotEmpty()
        binding.channelsTitle.toggleVisibility(listIsEmpty)
        binding.channelsRecyclerView.toggleVisibility(listIsEmpty)
    }

    /**
     * Builds the generic package-not-found message and routes it through showErrorDialog, so
     * dismissing it also pops this screen.
     */
    override fun showLoading() {
        val genericErrorMessage = requireContext()
            .getString(R.string.iris_warning_purchases_network_package_not_found)
        showErrorDialog(genericErrorMessage, null)
    }

    override fun onPinEntered(pin: String?) {
        // A null PIN is passed on as an empty string, and the presenter decides what to do with
        // it.
        presenter.onConfirmSubscriptionAction(pin ?: "")
    }

    override fun showPackageImage(imageLocator: URLImageLocator?) {
        val requestManager = ImageDownloader.createRequestManager(context)
        requestManager.locator = imageLocator

        // Only with header animation is a load callback attached, wrapping the background-image
        // closure; the image is displayed in either case.
        if (isHeaderAnimationEnabled()) {
            val backgroundCallback = OperatorPackageFragmentShowBackgroundImageClosure1x1(this)
            // The request manager holds the image load callback only weakly, so the fragment
            // keeps a strong reference to it.
            val loadCallback = OperatorPackageFragmentCreateImageLoadCallbackClosure(this, backgroundCallback)
            imageLoadCallback = loadCallback
            requestManager.loadCallback = WeakReference(loadCallback)
        }
        requestManager.display(binding.subscriptionImage)
    }

    /**
     * Shows the disabled-option alert with an accept button whose listener does nothing; unlike
     * showErrorDialog, it does not pop the back stack.
     */
    override fun dismissDialog() {
		val errorMessage = getString(R.string.IRIS_ERROR_DISABLED_OPTION)
		showAlertDialogFromResId(requireActivity(), R.string.alert_dialog_error_title,
			null,
			errorMessage,
			R.string.GENERIC_ACCEPT,
			DialogInterface.OnClickListener { _, _ -> },
			null,
			null)
	}


	override fun showUpgradeError(error: SubscriptionsError?, upgrade: SubscriptionUpgrade?){
        // The helper turns the upgrade and the error into a title and body; showErrorDialog then
        // shows the title as the message and the body in the error-code slot.
        val (title, body) = requireContext().let {
            UpgradeResponseErrorHelper.resolveErrorPair(it, upgrade, error)
        }
        showErrorDialog(title, body)
    }

    /**
     * The loading view and the content container are always toggled in opposite directions.
     */
    override fun setLoadingVisible(visible: Boolean) {
        binding.loadingView.toggleVisibility(visible)
        binding.container.toggleVisibility(!visible)
    }

    /**
     * Shows a tagged error dialog in the child fragment manager, which leaves the screen open, and
     * reports a purchase record carrying the resolved title and body as error message and code.
     */
    override fun showPurchaseError(error: SubscriptionsError?, upgrade: SubscriptionUpgrade?, op : OperatorPackage?) {
        val (title, body) = requireContext().let {
            UpgradeResponseErrorHelper.resolveErrorPair(it, upgrade, error)
        }
        showTaggedErrorDialogWithDefaults(childFragmentManager, title, body, null)
        // The wrapper is the receiver here, so createPurchaseInfo and instance resolve as its
        // members.
        MetrixServiceWrapper.run {
            val purchaseInfos = createPurchaseInfo(null, null, op)
                purchaseInfos.apply {
                    errorMessage = title
                    errorCode = body
                }
            instance.onPurchase(purchaseInfos)
        }
    }

    override fun showTotalPrice(amount: Double?) {
        // A missing amount is shown as a formatted zero.
        val amount = amount ?: 0.0
        val formattedPriceText = CoreDeliveryHelper.formatCurrency(amount, requireContext())
        val buttonText = getString(R.string.SUBSCRIPTIONS_INFO_PRICE_BUTTON, formattedPriceText)
        // Only the formatted price inside the button label is emphasized.
        binding.subscribeButton.text = emphasizeSubstring(buttonText, formattedPriceText)
    }

	override fun onScrollChanged() {
		// title scroll animation
		val titleRect = Rect().also { binding.subscriptionTitle.getGlobalVisibleRect(it) }
		val toolbarRect = Rect().also { toolbarController?.setBounds(it) }
		// Once the title's visible bottom reaches or passes above the toolbar's bottom, the
		// toolbar shows the title text; otherwise its title is cleared.
		if (titleRect.bottom <= toolbarRect.bottom)
			toolbarController?.setTitle(binding.subscriptionTitle.text.toString())
		else
			toolbarController?.setTitle(null)

		// header scroll animation
		val scrollY: Float = binding.scrollContainer?.scrollY?.toFloat() ?: 0.0f
		// The fade starts 52dp into the scroll and completes over a further 64dp: if dpToPx(52) is
		// 104 and dpToPx(64) is 128, a scrollY of 168 gives (168-104)/128 = 0.5, scrollY 0 clamps
		// to 0, and 232 or more clamps to 1.
		val translationY = scrollY - dpToPx(52, resources)
		var position: Float = translationY / dpToPx(64, resources)
		position = MathUtils.clamp(position, 0.0f, 1.0f)
		toolbarController?.setAlpha(position)
		// Layer 0 fades out as layer 1 fades in, so at position 0.5 both get alpha 127. This needs
		// a LayerDrawable with at least two layers; any other drawable is left untouched.
		binding.foregroundHeader?.drawable.let { drawable ->
			if (drawable is LayerDrawable) {
				drawable.getDrawable(0).alpha = ((1.0f - position) * 255).toInt()
				drawable.getDrawable(1).alpha = (position * 255).toInt()
				drawable.invalidateSelf()
			}
		}
		// The protector overlay fades out as the header scrolls away.
		binding.foregroundProtector?.alpha = 1.0f - position
	}

	override fun onStart() {
		super.onStart()
		// Registration here and removal in onStop use the same check, so the listener is added and
		// removed in pairs only while isHeaderAnimationEnabled gives the same answer at both
		// points.
		if (isHeaderAnimationEnabled())
			view?.viewTreeObserver?.addOnScrollChangedListener(this)

	}

	override fun onStop() {
		super.onStop()
		if (isHeaderAnimationEnabled())
			view?.viewTreeObserver?.removeOnScrollChangedListener(this)

	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		activity?.setScreenOrientation(OrientationMode.DEVICE_TYPE)
		// The cast fails with ClassCastException unless the assembler is
		// BillingProviderAssemblerImpl, and the next line fails in the same way if the host
		// activity does not implement BillingHandler.ActivityHandler.
		val productHandler = (Assemblers.billingProviderAssembler() as BillingProviderAssemblerImpl).getSubscriptionHandler()
		productHandler.attach(activity as BillingHandler.ActivityHandler)

		// Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch(block = OperatorPackageFragmentOnViewCreatedClosure(this))

		// The same subscription handler feeds both the PIN-required use case and the presenter's
		// billing handler.
		presenter = OperatorPackagePresenter(
			this@OperatorPackageFragment,
			viewLifecycleOwner.lifecycleScope,
			purchasesPinRequiredUseCase = PurchasesPinRequiredUseCase(
				Assemblers.useCaseAssembler.createActiveProfileUseCase(),
				productHandler
			),
			validateSubscriberPinUseCase = Assemblers.useCaseAssembler.createValidateSubscriberPinUseCase(),
			userFeaturesUseCase = Assemblers.useCaseAssembler.createUserFeaturesUseCase(),
			findOperatorPackageUseCase = FindOperatorPackageUseCase(
				AndroidIrisInterface.getSubscriptionsRepository() as SubscriptionsService,
				AndroidIrisInterface.getPurchaseRepository()
			),
			billingHandler = productHandler
		)

		// A full package takes precedence, and the id is read only when no OperatorPackage is
		// stored under its key. With neither argument the presenter is never started.
		arguments?.run {
			(get(ARG_OPERATOR_PACKAGE) as? OperatorPackage)?.apply {
				presenter.showOperatorPackage(this)
			} ?: getString(ARG_OPERATOR_PACKAGE_ID)?.let {
				presenter.start(it)
			}
		}

		binding.subscribeButton.setOnClickListener { presenter.onSubscriptionAction() }
		// The limit is 3 lines in compact layouts and 4 otherwise, lowered to the text's current
		// line count when that is smaller.
		binding.descriptionTextView.setLines(
			min(if (!isCompactLayout()) 4 else 3, binding.descriptionTextView.lineCount))
		collapseDescription()
		binding.descriptionTextView.setOnClickListener { presenter.onTextClicked() }

		toolbarController = ToolbarAssembler.findToolbarController(this)
		toolbarController?.setVisible(isToolbarVisible())
		// Compact layouts show the toolbar fully at once; otherwise it starts transparent and
		// onScrollChanged raises its alpha.
		toolbarController?.setAlpha(if (isCompactLayout()) 1.0f else 0.0f)
	}

    /**
     * Caps the description at 3 or 4 lines. If the view is laid out with no layout pending and the
     * text still overflows the cap, it adds a fade shader; otherwise it defers the work to a
     * layout-change listener.
     */
    fun collapseDescription() {
        binding.descriptionTextView.maxLines = if (isCompactLayout()) 3 else 4

        binding.descriptionTextView.run {
            if (isLaidOut && !isLayoutRequested)
                binding.descriptionTextView.run {
                    if (maxLines < lineCount) {
                        // The fade ends at the text colour with alpha 30 (0.12 × 255 = 30.6,
                        // truncated).
                        val endColor = ColorUtils.setAlphaComponent(currentTextColor, (0.12f * 255).toInt())
                        // The gradient covers the bottom 34dp of the view, for example y 132 to
                        // 200 on a 200px view if that is 68px. CLAMP keeps the lines above in the
                        // full text colour.
                        paint.shader = LinearGradient(
                            0f,
                            height.toFloat() - dpToPixelSize(34, this@OperatorPackageFragment.resources),
                            0f,
                            height.toFloat(),
                            currentTextColor,
                            endColor,
                            Shader.TileMode.CLAMP
                        )
                        // Only truncated text becomes focusable, so a reader can reach it and
                        // click to expand through presenter.onTextClicked.
                        binding.descriptionTextView.run { isFocusable = true }
                    } else {
                        paint.shader = null
                        binding.descriptionTextView.run { isFocusable = false }
                    }
                }
            else
                addOnLayoutChangeListener(OperatorPackageFragmentCollapseDescriptionInlinedDoOnLayoutClosure(this@OperatorPackageFragment))
        }
    }

    /**
     * Opens a masked PIN popup in the child fragment manager asking for the password again; the
     * PIN entered comes back through onPinEntered.
     */
    override fun showEmptyState() {
        requireContext().showPinPopup(
            fragmentManager = childFragmentManager,
            title = requireContext().resources.getString(R.string.iris_error_reintroduce_password),
            false,
            listener = this,
            pinViews = R.string.purchase_popup_purchase_button,
            masking = true
        )
    }

    /**
     * The fixed error title is shown, with the title argument as the message and the body as the
     * error code. Any dismissal pops this fragment from the parent back stack, closing the screen.
     */
    fun showErrorDialog(
        title: String,
        body: String?
    ) {
        val confirmationAlertDialog = createGenericTextPopupBuilder(
            context = requireContext(),
            optTitle = requireContext().getString(R.string.alert_dialog_error_title),
            optErrorCode = body,
            optMessage = title,
            optPositiveButtonTextResource = R.string.GENERIC_ACCEPT,
            positiveClickListener = { dialog, _ -> dialog.dismiss() },
            null, null, null, null
        )
            .create()
        confirmationAlertDialog.setOnDismissListener {
            parentFragmentManager.popBackStack()
        }

        confirmationAlertDialog.setPopupBackground()
        confirmationAlertDialog.show()
    }

    /**
     * Reverses collapseDescription: unlimited lines, no fade and no focus.
     */
    override fun expandDescription() {
        binding.descriptionTextView.maxLines = Int.MAX_VALUE
        binding.descriptionTextView.paint.shader = null
        binding.descriptionTextView.isFocusable = false
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    /**
     * The title text goes into the description view, not the title view.
     */
    override fun showPackageTitle(title: String?) {
        binding.descriptionTextView.text = title
    }

    /**
     * The confirmation message carries the title and the formatted price, with a missing price
     * shown as zero. The unmasked PIN popup opens in the parent fragment manager and answers
     * through onPinEntered.
     */
    override fun showPriceForProduct(title: String?, price: Double?) {
        val priceText = CoreDeliveryHelper.formatCurrency(price ?: 0.0, requireContext())
        val message = getString(R.string.SUBSCRIPTIONS_CONFIRMATION_MESSAGE, title, priceText)
        context.showPinPopup(
            fragmentManager = parentFragmentManager,
            title = message,
            false,
            listener = this,
            pinViews = R.string.impulsive_subscription_confirm_subscription,
            masking = false
        )
    }

    /**
     * Shows a confirmation dialog whose dismissal, by button or otherwise, notifies the presenter,
     * and records a purchase with no error fields.
     */
    override fun showPackageDetails(packageInfo: OperatorPackage) {
        val confirmationAlertDialog = createGenericTextPopupBuilder(
            context = requireContext(),
            optTitle = null,
            optErrorCode = null,
            optMessage = getString(R.string.impulsive_subscription_confirmation_message),
            optPositiveButtonTextResource = R.string.GENERIC_ACCEPT,
            positiveClickListener = { dialog, _ -> dialog.dismiss() },
            null, null, null, null
        )
            .create()
        confirmationAlertDialog.setOnDismissListener {
            presenter.onDetailsDialogDismissed()
        }
        confirmationAlertDialog.setPopupBackground()
        confirmationAlertDialog.show()
        MetrixServiceWrapper.run {
            val purchaseInfo = createPurchaseInfo(null, null, packageInfo)
            instance.onPurchase(purchaseInfo)
        }
    }

    /**
     * Both intent builders and onViewCreated use these keys, so they must stay identical.
     */
    companion object {
        private const val ARG_OPERATOR_PACKAGE = "ARG_OPERATOR_PACKAGE"
        private const val ARG_OPERATOR_PACKAGE_ID = "ARG_OPERATOR_PACKAGE_ID"

        /**
         * bundleOf throws IllegalArgumentException for values it cannot store, so the package must
         * be a type a Bundle accepts.
         */
        fun createIntent(pkg: OperatorPackage) = Intent("OPERATOR_SCREEN_TAG").apply {
            putExtras(
                bundleOf(
                    ARG_OPERATOR_PACKAGE to pkg
                )
            )
        }

        /**
         * For a package known only by its id: the screen looks the package up when it starts.
         */
        fun packageIntentWith(packageId: String) = Intent("OPERATOR_SCREEN_TAG").apply {
            putExtras(bundleOf(ARG_OPERATOR_PACKAGE_ID to packageId))
        }
    }
}
