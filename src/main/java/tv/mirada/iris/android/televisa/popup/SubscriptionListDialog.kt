/*
 * Shows the upgrade packages a user can subscribe to for one subscription type, after checking the
 * user's feature flags. newInstance packs the type and the service ids into arguments, onCreate
 * reads them back, and onCreateDialog builds an alert holding a RecyclerView. Each onResume either
 * shows a warning, asks for confirmation, or calls selectUpgrade, which hands the type and ids to
 * the presenter. The presenter gets this fragment as its view and answers through the View
 * callbacks, which show a progress dialog, fill the list, show errors, or broadcast the chosen
 * package.
 */
package tv.mirada.iris.android.televisa.popup

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidcomponents.common.SubscribableUpgradeAdapter
import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground
import tv.mirada.iris.android.androidcomponents.utility.showTaggedErrorDialogWithDefaults
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.ObtainSubscribableUpgradesUseCase
import tv.mirada.iris.presenters.subscriptions.SubscriptionListContract
import tv.mirada.iris.presenters.subscriptions.SubscriptionListPresenter
import tv.mirada.iris.screens.operatorpackage.OperatorPackageFragment
import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment

class SubscriptionListDialog : AppCompatDialogFragment(), MiradaLifecycle,
    SubscriptionListContract.View {

    /**
     * Built in init, before any arguments exist, so type and ids reach the presenter only later,
     * through loadUpgrades.
     */
    private val presenter: SubscriptionListPresenter
    private var subscriptionType: SubscriptionType? = null
    private var coreServicesIds: String? = null
    /**
     * The empty default is replaced in onCreate and becomes null when newInstance was given no
     * channel ids.
     */
    private var channelServiceIds: ArrayList<String?>? = ArrayList()
    private var recyclerView: RecyclerView? = null
    /**
     * Created only by clearSubscriptions, so until then every cancel call through ?. does nothing.
     */
    private var progressDialog: ProgressDialog? = null

    companion object {
        private const val INITIAL_STATE = 0

        /**
         * Creates a SubscriptionListDialog with the subscription type passed by argument
         *
         * @param type       Subscription type of the upgrades to list
         * @param serviceId  Core services identifiers
         * @param channelIds Channel service identifiers
         * @return <code>SubscriptionListDialog</code> instance
         */
        @JvmStatic
        fun newInstance(
            type: SubscriptionType, serviceId: String?,
            channelIds: ArrayList<String?>?
        ): SubscriptionListDialog {
            // The keys "type", "coreServicesIds" and "channelServiceId" must match the reads in
            // onCreate; null ids are simply not stored, so they read back as null.
            val dialog = SubscriptionListDialog()
            val args = Bundle()
            // The enum is stored by name and restored with valueOf, e.g. SubscriptionType.DNP
            // travels as "DNP".
            args.putString("type", type.name)
            if (serviceId != null) args.putString("coreServicesIds", serviceId)
            if (channelIds != null) args.putStringArrayList("channelServiceId", channelIds)
            dialog.arguments = args
            return dialog
        }
    }

    init {
        // The fragment fills two constructor slots; onResume later reads the presenter's view and
        // userFeaturesUseCase back from it.
        presenter = SubscriptionListPresenter(
            this,
            this,
            Assemblers.miradaExecutor(),
            ObtainSubscribableUpgradesUseCase(AndroidIrisInterface.getSubscriptionsService()),
            UseCaseAssembler.createUserFeaturesUseCase()
        )
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val typeString = arguments?.getString("type")
        // A missing "type" leaves subscriptionType null, and onResume then does nothing; a name
        // with no matching constant makes valueOf throw.
        subscriptionType = if (null != typeString) SubscriptionType.valueOf(typeString) else null
        coreServicesIds = arguments?.getString("coreServicesIds")
        channelServiceIds = arguments?.getStringArrayList("channelServiceId")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogLayout = R.layout.multi_line_popup

        val alertBuilder = AlertDialog.Builder(requireActivity())

        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without a parent because the AlertDialog supplies its own container through
        // setView.
        val updateLayout = inflater.inflate(dialogLayout, null, false)

        // Kept in a field so showSubscriptions can attach its adapter and size the window later.
        recyclerView = updateLayout.findViewById<View>(R.id.multi_line_popup_main_view) as RecyclerView?
        recyclerView?.layoutManager = LinearLayoutManager(context)

        alertBuilder.setView(updateLayout)
        alertBuilder.setTitle(R.string.impulsive_subscription_subscribe_options)

        val dialog = alertBuilder.create()
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setPopupBackground()

        // Fit parent
        val decorView = dialog.window?.decorView
        // Clearing the decor view's padding lets the content reach the window edges.
        decorView?.setPadding(0, 0, 0, 0)
        // The buttons are looked up in a show listener because the dialog has just been created
        // here; moving focus left from them goes to R.id.recycler_view.
        dialog.setOnShowListener {
            val btnNO = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            btnNO.nextFocusLeftId = R.id.recycler_view
            val btnCC = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            btnCC.nextFocusLeftId = R.id.recycler_view
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the fragment runs the whole check again.
        subscriptionType?.let {
            // Hospitality wins over every other flag and always ends in the disabled-option
            // warning.
            if (presenter.userFeaturesUseCase.isHospitalityEnabled()) {
                presenter.view.hideEmptyState()
            } else if (presenter.userFeaturesUseCase.isImpulseSubscriptionEnabled()
                    && when (it) {
                                SubscriptionType.BROADCAST -> presenter.userFeaturesUseCase.isImpulseSubscriptionEnabled()
                                SubscriptionType.VOD -> presenter.userFeaturesUseCase.isImpulseSubscriptionEnabled()
                                SubscriptionType.NPVR -> presenter.userFeaturesUseCase.isNpvrAvailable()
                                SubscriptionType.NPVR_QUOTA_UPGRADE -> presenter.userFeaturesUseCase.isNpvrAvailable()
                                SubscriptionType.CATCHUP -> presenter.userFeaturesUseCase.isCatchupAvailable()
                                SubscriptionType.DNP -> presenter.userFeaturesUseCase.hasFeature(
                                        "DNP_AVAILABLE",
                                        false)
                                SubscriptionType.STARTOVER -> presenter.userFeaturesUseCase.hasFeature(
                                        "NSTARTOVER_AVAILABLE",
                                        false)
                                else -> false
                            }
            ) {
                showConfirmationDialog()
            } else {
                presenter.view.showProgress()
            }
        }
    }

    /**
     * The description is chosen in order: the fixed quota text for NPVR_QUOTA_UPGRADE, otherwise
     * the error's own message, otherwise "no packages" when there is no package, otherwise a text
     * naming the package title and its formatted price.
     */
    private fun showSubscriptionError(operatorPackage: OperatorPackage?,
                                      error: SubscriptionsError?) {
        val context = requireContext()
        val errorMessage = error?.getErrorMessage()
        val description: String = if (subscriptionType === SubscriptionType.NPVR_QUOTA_UPGRADE) {
            context.getString(R.string.iris_error_all_available_quotas_subscribed)
        } else {
            errorMessage
                    ?: if (operatorPackage == null) {
                context.getString(R.string.iris_error_subscription_not_packages)
            } else {
                context.getString(
                        R.string.subscription_not_subscribable_msg,
                        operatorPackage.title,
                        CoreDeliveryHelper.formatCurrency(operatorPackage.price, context))
            }
        }
        // Only quota upgrades get a title and no error code, which sends them to the tagged dialog
        // below.
        val title: Int? = if (subscriptionType?.equals(SubscriptionType.NPVR_QUOTA_UPGRADE) == true) {
            R.string.iris_error_subscription_quota_subscribed_title
        } else {
            null
        }
        val errorCode: Int? = if (subscriptionType?.equals(SubscriptionType.NPVR_QUOTA_UPGRADE) == true) {
            null
        } else {
            // The BSS code needs both a message and the OperatorBssGeneric type; a BSS error with
            // no message still gets the generic no-packages code.
            if (errorMessage != null && error?.getType() == SubscriptionsError.Type.OperatorBssGeneric) {
                R.string.iris_error_subscription_bss_issue_error_code
            } else {
                R.string.iris_error_subscription_not_packages_code
            }
        }
        if (errorCode != null) {
            val listener: () -> Unit = { dismiss() }
            // Styling and dismissCallback are assigned on ErrorDialogFragment itself, not on one
            // instance, so they also apply to later error fragments.
            ErrorDialogFragment.styling = ErrorDialogFragment.ErrorDialogStyling { it.setPopupBackground() }
            var errorFragment: Fragment? = childFragmentManager.findFragmentByTag(
                    "errorFragment")
            // The tag lookup stops a second error fragment from stacking when one is already
            // shown; in that case the dismiss callback is not assigned again.
            if (errorFragment == null || errorFragment !is ErrorDialogFragment) {
                errorFragment = ErrorDialogFragment.newInstanceWithMessage(
                        title,
                        description,
                        null,
                        errorCode)
                ErrorDialogFragment.dismissCallback = listener
                errorFragment.show(childFragmentManager, "errorFragment")
            }
        } else {
            showTaggedErrorDialogWithDefaults(
                    childFragmentManager,
                    description,
                    callback = { dismiss() },
                    titleResId = title)
        }
    }

    /**
     * The progress dialog is a separate window, so it must be cancelled here or it would stay on
     * screen.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        progressDialog?.cancel()
    }

    /**
     * The progress dialog from clearSubscriptions is closed before the list is shown.
     */
    override fun showSubscriptions(subscriptions: List<OperatorPackage?>) {
        progressDialog?.cancel()
        val adapter = SubscribableUpgradeAdapter(context, subscriptions)
        val operatorPackageClickListener =
            SubscribableUpgradeAdapter.OperatorPackageClickListener { selectedItem ->
                // Open the selected package
                showPackageOptions(selectedItem)
            }
        recyclerView?.adapter = adapter
        // The click listener is set through the adapter class, not the adapter instance, so each
        // call replaces whatever listener was set before.
        SubscribableUpgradeAdapter.setOnPackageClickListener(operatorPackageClickListener)
        // Set the size of this dialog
        recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val parent: View? = recyclerView?.parent as? View
                parent?.let {
                    recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    dialog?.window?.setLayout(it.width, it.height)
                }
            }
        }
        )
    }

    /**
     * Passes no package and no error, so the description falls through to the no-packages text,
     * except for quota upgrades.
     */
    override fun showEmptyState() {
        val description = getString(R.string.iris_error_subscription_not_packages_subcode_empty_list)
        showSubscriptionError(null, null)
    }

    /**
     * With no package, the description is the error's message when it has one, else the
     * no-packages text.
     */
    override fun showError(error: SubscriptionsError) {
        val description = getString(R.string.iris_error_subscription_not_packages_subcode_request_error)
        showSubscriptionError(null, error)
    }

    /**
     * Picks a warning text by subscription type and shows it in the warning dialog; onResume calls
     * this only when type is non-null.
     */
    override fun showProgress() {
        val description: String
        description = when (subscriptionType) {
            null -> requireContext().getString(R.string.iris_error_subscription_not_packages)
            else -> when (subscriptionType) {
                SubscriptionType.NPVR_QUOTA_UPGRADE -> requireContext().getString(R.string.iris_error_all_available_quotas_subscribed)
                SubscriptionType.NPVR -> requireContext().getString(R.string.device_npvr_not_subscribed_message)
                SubscriptionType.STARTOVER -> requireContext().getString(R.string.startover_popup_desc_service_unavailable)
                else -> requireContext().getString(R.string.iris_error_subscription_not_packages)
            }
        }
        showErrorDialog(description)
    }

    /**
     * Both the accept button and cancelling the warning also dismiss this fragment.
     */
    private fun showErrorDialog(description: String) {
        val alertBuilder = AlertDialog.Builder(requireContext())
                .setMessage(description)
                .setTitle(R.string.alert_dialog_warning_title)
                .setCancelable(true)
                .setPositiveButton(R.string.GENERIC_ACCEPT) { _, _ -> dismiss() }
                .setOnCancelListener { dismiss() }
        val dialog: Dialog = alertBuilder.create()
        dialog.setPopupBackground()
        dialog.show()
    }

    override fun hideProgress() {
        progressDialog?.cancel()
    }

    override fun hideEmptyState() {
        val description = requireContext().getString(R.string.IRIS_ERROR_DISABLED_OPTION)
        showErrorDialog(description)
    }

    /**
     * Only DNP and STARTOVER get a prompt with its own text; every other type goes straight to
     * selectUpgrade.
     */
    fun showConfirmationDialog() {
        val description: String? = when (subscriptionType) {
            null -> null
            else -> when (subscriptionType) {
                SubscriptionType.DNP -> requireContext().getString(R.string.dnp_popup_desc_service_not_subscribed)
                SubscriptionType.STARTOVER -> requireContext().getString(R.string.startover_popup_desc_service_not_subscribed)
                else -> null
            }
        }
        val listeners: Pair<Int, Int>? = when (subscriptionType) {
            null -> null
            else -> when (subscriptionType) {
                SubscriptionType.DNP, SubscriptionType.STARTOVER -> R.string.button_subscribe_download_dialog to R.string.GENERIC_CANCEL
                else -> null
            }
        }
        // buttons is non-null whenever description is, since both come from the same DNP and
        // STARTOVER branches.
        val (message, buttons) = if (description != null) description to listeners else null to null
        if (message != null) {
            val alertBuilder: AlertDialog.Builder
            alertBuilder = AlertDialog.Builder(requireContext())
            alertBuilder.setMessage(message)
                    .setCancelable(false).let { builderWithMessage ->
                        if (buttons != null) {
                            val (positiveText, negativeText) = Pair(buttons.first, buttons.second)
                            positiveText
                                    ?.let { builderWithMessage.setPositiveButton(positiveText) { _, _ -> selectUpgrade() } }
                            negativeText?.let { builderWithMessage.setNegativeButton(it) { _, _ -> dismiss() } }
                        }
                    }
            val dialog = alertBuilder.create()
            dialog.setPopupBackground()
            dialog.show()
        } else {
            selectUpgrade()
        }
    }

    private fun selectUpgrade() {
        // Null channel ids are dropped and the rest copied into a new ArrayList, e.g. ["a", null]
        // becomes ["a"]; a null list stays null.
        subscriptionType?.let { presenter.loadUpgrades(coreServicesIds, channelServiceIds?.filterNotNull()?.let { ids -> ArrayList(ids) }, it) }
    }

    override fun clearSubscriptions() {
        // Each call makes a new ProgressDialog and drops the reference to any previous one without
        // cancelling it.
        progressDialog = ProgressDialog(requireContext())
        progressDialog?.setCancelable(false)
        progressDialog?.isIndeterminate = false
        progressDialog?.setMessage(requireContext().resources.getString(R.string.please_wait))
        progressDialog.setPopupBackground()
        progressDialog?.show()
    }

    override fun showPackageOptions(operatorPackage: OperatorPackage) {
        // The chosen package goes out through a local broadcast built by OperatorPackageFragment,
        // and this fragment then closes.
        LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(OperatorPackageFragment.createIntent(operatorPackage))
        dismiss()
    }

    override fun showPackageDialog(operatorPackage: OperatorPackage) {
        val description = getString(R.string.iris_error_subscription_not_packages_subcode_no_upgrades_available)
        // Passing the package makes the description name its title and price, unless the type is
        // NPVR_QUOTA_UPGRADE.
        showSubscriptionError(operatorPackage, null)
    }

}
