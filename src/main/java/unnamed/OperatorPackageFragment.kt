/*
 * Shows one operator package, either passed whole in the arguments or loaded by id. An
 * OperatorPackagePresenter does the loading and action handling and calls back into this fragment
 * as its view. onViewCreated wires billing, builds the presenter and sets up the description and
 * toolbar. On phones the fragment listens to scrolling between onStart and onStop, fading the
 * toolbar in and the header out.
 */
package unnamed

import tv.mirada.iris.android.televisa.databinding.OperatorPackageLayoutBinding
import tv.mirada.iris.presenters.OperatorPackagePresenter
import tv.mirada.iris.domain.billing.BillingHandler
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.talletia.iptvclient.android.idmnc.R

import kotlinx.coroutines.launch

import tv.mirada.iris.uiframework.utils.viewBinding

import kotlin.math.min

/**
 * Fragment que muestra un paquete comercial recibido en los argumentos, o que lo obtiene a partir
 * del id del paquete.
 */
class OperatorPackageFragment : Fragment(R.layout.operator_package_layout), OperatorPackageView,
    TextEntryListener, ViewTreeObserver.OnScrollChangedListener {
    val binding by viewBinding(OperatorPackageLayoutBinding::bind)
    private var disposable: PendingOperation? = null
    private lateinit var presenter: OperatorPackagePresenter
    /**
     * Cast to ToolbarHostFragment wherever it is used; while it is null, the safe calls skip every
     * toolbar update.
     */
    private var toolbarHost: ToolbarHost? = null

    private var operatorPackage: OperatorPackage? = null

    /**
     * Needs real layout sizes, so before layout it defers itself to a layout-change listener and
     * runs again once layout is done.
     */
    fun updateDescriptionFade() {
        binding.descriptionTextView.maxLines = if (DeviceConfig.isTelevision()) 3 else 4
        binding.descriptionTextView.run {
            if (isLaidOut && !isLayoutRequested) {
                // Only text with more lines than maxLines gets the fade and becomes focusable;
                // shorter text has its shader cleared.
                if (maxLines < lineCount) {
                    val ellipsizeColor = ColorHelper.withAlpha(currentTextColor, 30)
                    // The gradient runs from the text colour to the same colour at alpha 30 across
                    // a bottom strip. For a height of 300 and an offset of 68, the strip runs from
                    // y 232 to 300, and CLAMP keeps the lines above it solid.
                    val gradientStart =
                        height.toFloat() - ViewUtils.dpToPx(34, this@OperatorPackageFragment.resources)
                    paint.shader = LinearGradient(0f, gradientStart,
                        0f, height.toFloat(),
                        currentTextColor, ellipsizeColor, Shader.TileMode.CLAMP)
                    isFocusable = true
                } else {
                    paint.shader = null
                    isFocusable = false
                }
            } else {
                addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    updateDescriptionFade()
                }
            }
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        ViewUtils.setVisible(binding.loadingView, visible)
        ViewUtils.setVisible(binding.container, !visible)
    }

    fun showErrorDialog(errorMessage: String?, errorCode: String?) {
        DialogUtils.createBuilder(requireContext(), requireContext().getString(R.string.alert_dialog_error_title),
            errorCode, errorMessage, R.string.GENERIC_ACCEPT, { dialog, _ -> dialog.dismiss() },
            null, null, null, null
        ).create().apply {
            // However the error dialog is dismissed, dismissing it pops this fragment off the back
            // stack.
            setOnDismissListener { requireFragmentManager().popBackStack() }
            DialogUtils.applyStyle(this)
        }.show()
    }

    fun subscribeToPackage(
        contract: SubscriptionContract?,
        detailsScreenInfo: DetailsScreenInfo?,
        packageInforDtoS: OperatorPackage?,
    ) {
        val texts =
            SubscriptionTexts.build(requireContext(), detailsScreenInfo, contract)
        // A null or non-String title or message throws here, before any dialog is shown.
        val alertTitle = texts.title as String
        val alertMessage = texts.message as String

        DialogUtils.showMessage(childFragmentManager, alertTitle, alertMessage, null)

        // The analytics event carries the same title and message the user saw.
        val event = Analytics.createPackageEvent(null, null, packageInforDtoS)
        event.dialogTitle = alertTitle
        event.dialogMessage = alertMessage
        Analytics.getTracker().track(event)
    }

    override fun showDescription(description: String?) {
        binding.descriptionTextView.text = description.orEmpty()
    }

    override fun onDataReset() {
    }

    override fun onPause() {
        super.onPause()
        disposable = null
        operatorPackage = null
    }

    override fun onScrollChanged() {
        val descriptionRect = Rect()
        // When the title's bottom edge reaches the toolbar's bottom, the toolbar shows the title;
        // otherwise its custom title is cleared.
        binding.titleTextView.getGlobalVisibleRect(descriptionRect)
        val toolbarRect = Rect()
        (toolbarHost as ToolbarHostFragment?)?.toolbarView?.getGlobalVisibleRect(toolbarRect)

        if (descriptionRect.bottom <= toolbarRect.bottom) {
            (toolbarHost as ToolbarHostFragment?)?.toolbarView?.setCustomTitle(binding.titleTextView.text.toString())
        } else {
            (toolbarHost as ToolbarHostFragment?)?.toolbarView?.setCustomTitle(null)
        }

        val alpha = run {
            // Alpha is 0 until scrollY passes the first offset and reaches 1 after the second
            // offset more. With offsets 104 and 128, a scrollY of 168 gives (168 - 104) / 128 =
            // 0.5.
            val scrollY = (binding.scrollView?.scrollY?.toFloat() ?: 0f) - ViewUtils.dpToPxFloat(52, resources)
            (scrollY / ViewUtils.dpToPxFloat(64, resources)).coerceIn(0f, 1f)
        }

        (toolbarHost as ToolbarHostFragment?)?.toolbarView?.setOpacity(alpha)
        (binding.headerImageView?.drawable as? LayerDrawable)?.apply {
            // The header layers cross-fade against the toolbar; at alpha 0.5 each layer gets 127.
            getDrawable(0).alpha = ((1f - alpha) * 255f).toInt()
            getDrawable(1).alpha = (alpha * 255f).toInt()
            invalidateSelf()
        }
        binding.headerOverlayView?.alpha = 1f - alpha
    }

    override fun onStart() {
        super.onStart()
        // onStop removes the listener under the same phone check, so it is not left on a stopped
        // view.
        if (DeviceConfig.isPhone()) view?.viewTreeObserver?.addOnScrollChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        if (DeviceConfig.isPhone()) view?.viewTreeObserver?.removeOnScrollChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let { ActivityUtils.setScreenMode(it, 1) }
        val modules = ModuleRegistry.getInstance()
        // These lines throw if no BILLING module is registered or the activity is not a
        // BillingActivityHandler.
        val billingHandler = modules.modules[ModuleType.BILLING]!! as BillingHandler
        val activity = activity as BillingActivityHandler
        billingHandler.setActivityHandler(activity)

        viewLifecycleOwner.lifecycleScope.launch { }

        presenter = OperatorPackagePresenter(this@OperatorPackageFragment,
            viewLifecycleOwner.lifecycleScope,
            PackageDetailsUseCase(ServiceLocator.getPackageRepository(), billingHandler),
            ServiceLocator.getNetworkSpeedController(),
            ServiceLocator.getBuildConfigUseCase(),
            SubscriptionsUseCase(RepositoryProvider.getSubscriptionsRepository(),
                RepositoryProvider.getPurchaseRepository() as PurchaseRepositoryImpl),
            billingHandler)
        // A whole package in the arguments takes priority, and the id is read only when none is
        // given. If neither is given, nothing is loaded.
        val operatorPackage = arguments?.get("ARG_OPERATOR_PACKAGE") as? OperatorPackage
        if (operatorPackage != null) {
            presenter.showPackage(operatorPackage)
        } else {
            arguments?.getString("ARG_OPERATOR_PACKAGE_ID")?.let { presenter.loadPackage(it) }
        }

        binding.actionButton.setOnClickListener { presenter.onActionClicked() }

        binding.descriptionTextView.apply {
            // Caps the description at 4 lines, or 3 on television, and at no more than the text's
            // current line count.
            setLines(min(if (!DeviceConfig.isTelevision()) 4 else 3, lineCount))
        }
        updateDescriptionFade()
        binding.descriptionTextView.setOnClickListener { updateDescriptionFade() }
        toolbarHost = ToolbarHosts.find(this)

        (toolbarHost as ToolbarHostFragment?)?.apply {
            showBack = DeviceConfig.isTablet()
            refreshToolbar()
        }
        (toolbarHost as ToolbarHostFragment?)?.toolbarView?.setOpacity(if (DeviceConfig.isTelevision()) 1f else 0f)
    }
}
