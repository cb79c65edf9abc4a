/*
 * Shows a dialog listing subscription options for one service type and decides, on each resume,
 * whether to warn, ask for confirmation or start the subscription request. onCreate reads the
 * service type and the service ids from the fragment arguments, so it must run before onResume
 * uses them. onCreateDialog builds the alert that holds the vertical list. onResume checks feature
 * flags through the presenter's user-settings service and calls presenter.startRequest only when
 * the flags pass and no confirmation is needed. showSubscriptionError chooses between a coded
 * ErrorDialogFragment and a plain error dialog, and the progress dialog is cancelled whenever this
 * dialog is dismissed.
 */
package unnamed

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.util.ArrayList

class SubscribeOptionsDialog() :
    BaseDialogFragment(), DialogCallback, SubscribeOptionsView {

    /**
     * Cancelled in onDismiss when set, so a running progress indicator does not outlive this
     * dialog.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Stays null when the "type" argument is missing, and onResume then does nothing at all.
     */
    var serviceType : ServiceType? = null
    var recyclerView: RecyclerView? = null
    var coreServicesIds: String? = null
    /**
     * The empty default is replaced in onCreate by Bundle.getStringArrayList, which gives null
     * when the key is absent.
     */
    var channelServiceIds: ArrayList<String>? = arrayListOf()


    /**
     * Receives this dialog twice, and onResume casts presenter.view back to
     * SubscribeOptionsDialog, so the presenter must keep this instance as its view.
     */
    val presenter = SubscriptionPackagesPresenter(
        this, this,
        AppExecutors.getExecutor(), ServiceDataSource(ApiServiceFactory.createFeaturesService(), 1),
        ServiceHolder2.createUserSettingsService())


    /**
     * Builds a cancelable warning with a single accept button and a dismiss listener, styled the
     * same way as the other dialogs here.
     */
    fun showWarningDialog(message : String) {
        val len = AlertDialogBuilder(requireContext())
        val params = len.params
        params.message = message
        len.setTitle(R.string.alert_dialog_warning_title)
        params.cancelable = true
        len.setPositiveButton(R.string.GENERIC_ACCEPT, DialogClickListener(this, 4))
        params.onDismissListener = WarningDismissListener(this, 1)
        val dialog = len.create()
        styleDialog(dialog)
        dialog.show()
    }



    fun showSubscriptionError(
        operatorPackage: OperatorPackage?,
        exception: ApiError2?
    ) {


        // Null when there is no exception or it carries no message, and that null sends the text
        // choice to the package-based fallbacks below.
        val rue = exception?.errorMessage

        // NPVR_QUOTA_UPGRADE always gets the quota text. Otherwise the server message wins, and
        // without one the package decides: with no package the generic text is used, and with a
        // package whose overlayText is null the formatted price fills the second placeholder
        // beside the title.
        val messageExtra : String = if (serviceType == ServiceType.NPVR_QUOTA_UPGRADE) {
            requireContext().getString(R.string.iris_error_all_available_quotas_subscribed)
        } else {
            when {

                rue == null -> {

                    when(operatorPackage) {

                        null -> requireContext().getString(R.string.iris_error_subscription_not_packages)
                        else -> {
                            var someMessage = operatorPackage.overlayText
                            if (someMessage == null) {
                                someMessage = operatorPackage.price.formatPrice(requireContext())
                            }
                            requireContext().getString(R.string.subscription_not_subscribable_msg,
                                operatorPackage.title,
                                someMessage)
                        }}

                }
                else -> rue

            }

        }
        // A title is given only for the quota case. Every other type passes null here.
        val title : Int? = when (serviceType) {
            ServiceType.NPVR_QUOTA_UPGRADE -> R.string.iris_error_subscription_quota_subscribed_title
            else -> null
        }
        // The code is null only for NPVR_QUOTA_UPGRADE, so that type alone falls through to
        // showErrorDialog below. The BSS code needs both a server message and errorCode equal to
        // BSS_ISSUE, and any other error gets the generic code.
        val code : Int? = when (serviceType) {
            ServiceType.NPVR_QUOTA_UPGRADE -> null
            else -> if (rue != null && exception?.errorCode == ApiErrors.BSS_ISSUE) {
                R.string.iris_error_subscription_bss_issue_error_code
            } else {
                R.string.iris_error_subscription_not_packages_code
            }
        }

        if (code != null) {
            val fragmentManager: FragmentManager? = childFragmentManager
            val callback = DismissCallback(this, 1)
            if (fragmentManager != null) {
                // This static default is set before the fragment is created, so it is in place
                // when the error dialog appears.
                ErrorDialogFragment.defaultCallback = SharedDialogCallbacks(12)
                val fragment = fragmentManager.findFragmentByTag("errorFragment")
                // When a fragment tagged "errorFragment" is already shown, no second one is added,
                // so repeated errors do not stack.
                if ((fragment as? ErrorDialogFragment) == null) {
                    val errorFragment = ErrorDialogFragment.newInstance(title, messageExtra, null, code)
                    errorFragment.dismissCallback = callback
                    errorFragment.show(fragmentManager, "errorFragment")
                }
            }
        } else {
            showErrorDialog(childFragmentManager,
                messageExtra,
                null,
                title,
                DismissCallback(this, 2))
        }
    }



    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Enum valueOf throws IllegalArgumentException when the string names no ServiceType
        // constant.
        serviceType = when (val type = arguments?.getString("type")) {
            null -> null
            else -> ServiceType.valueOf(type)
        }

        coreServicesIds = arguments?.getString("coreServicesIds")
        channelServiceIds = arguments?.getStringArrayList("channelServiceId")
    }


    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val len = AlertDialogBuilder(requireActivity())
        // The list view is inflated without a parent because the alert builder attaches it.
        val mUserPackagesView = (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.multi_line_popup,null,false)

        recyclerView = mUserPackagesView.findViewById(R.id.multi_line_popup_main_view)
        // Only the layout manager is set here. The list gets no adapter in this method.
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)

        len.setView(mUserPackagesView)
        len.setTitle(R.string.impulsive_subscription_subscribe_options)
        val astoria = len.create()
        astoria.setCancelable(true)
        astoria.setCanceledOnTouchOutside(true)
        styleDialog(astoria)
        // Removing the decor view padding lets the list reach the dialog edges.
        astoria.window?.decorView?.setPadding(0,0,0,0)
        // The show listener is given the created dialog itself.
        astoria.setOnShowListener(DialogShowListener(this, astoria))
        return astoria

    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Safe-call cancel, so a dismiss with no progress dialog does nothing.
        progressDialog?.cancel()
    }

    override fun onResume() {
        super.onResume()

        serviceType?.let {
            with(presenter.userSettingsService){
                val optionsView = presenter.view as SubscribeOptionsDialog
                when {
                    // A disabled option takes precedence over every flag check and only shows a
                    // warning.
                    isOptionDisabled() -> optionsView.showWarningDialog(optionsView.requireContext().getString(R.string.IRIS_ERROR_DISABLED_OPTION))

                    // each service type is checked against its own feature flag, ordered by the enum's declaration
                    isServiceEnabled() && when (it.ordinal) {
                        // Both flags must be true. For example, ordinal 4 needs isServiceEnabled
                        // and isDownloadEnabled, while any ordinal above 6 is false and drops to
                        // the warning branch.
                        0, 1 -> isServiceEnabled()
                        2, 3 -> isStartoverEnabled()
                        4 -> isDownloadEnabled()
                        5 -> isReplayEnabled()
                        6 -> getBoolean("NSTARTOVER_AVAILABLE", false)
                        else -> false
                    } -> {
                        val msg : String?= when(it){
                            ServiceType.DNPVR-> optionsView.requireContext().getString(R.string.dnp_popup_desc_service_not_subscribed)
                            ServiceType.STARTOVER-> optionsView.requireContext().getString(R.string.startover_popup_desc_service_not_subscribed)
                            else-> null
                        }

                        // Built for the same two types as msg, so errorPair is non-null exactly
                        // for DNPVR and STARTOVER.
                        val pair : ErrorPair<Int,Int?>? = when(it){
                            ServiceType.DNPVR, ServiceType.STARTOVER->ErrorPair(R.string.button_subscribe_download_dialog,R.string.GENERIC_CANCEL)
                            else-> null
                        }

                        // A confirmation dialog is built only when a message exists (DNPVR or
                        // STARTOVER). Both types get the same subscribe and cancel button pair.
                        val errorPair : ErrorPair<Any, Any?>? = msg?.let{m->
                            ErrorPair<Any,Any?>(m,pair)
                        }

                        when {
                            errorPair==null -> {
                                // Types that need no confirmation go straight to the request,
                                // using the ids read in onCreate.
                                presenter.startRequest(coreServicesIds,channelServiceIds,it)

                            }
                            else -> {

                                // Unpacks the nested pair: message first, then the optional
                                // positive and negative button text resources.
                                val message = errorPair.first as String
                                val innerPair = errorPair.second as ErrorPair<*, *>?
                                val positiveText = if (innerPair != null)
                                    innerPair.first as Int? else null
                                val listener = DispatchLambda2(optionsView, 19)
                                val negativeText = if (innerPair != null)
                                    innerPair.second as Int? else null

                                val len = AlertDialogBuilder(optionsView.requireContext())
                                val params = len.params
                                params.message = message
                                // Not cancelable, so the user must choose one of the buttons to
                                // leave the prompt.
                                params.cancelable = false

                                if (positiveText != null)
                                    // The positive button is added only when its text resource
                                    // exists, and its click is routed through the dispatch
                                    // listener bound to this view.
                                    len.setPositiveButton(positiveText, DialogClickListener3(0,listener))

                                if (negativeText != null)
                                    len.setNegativeButton(negativeText,
                                        NegativeClickListener(null,
                                            optionsView,
                                            4))


                                val dialog = len.create()
                                styleDialog(dialog)
                                dialog.show()

                            }

                        }
                    }
                    else -> {
                        // Every failed flag check ends here with a warning: NPVR, STARTOVER and
                        // the quota type each get their own text, and all other types share the
                        // generic one.
                        optionsView.showWarningDialog(when(it){
                            ServiceType.NPVR -> optionsView.requireContext().getString(R.string.device_npvr_not_subscribed_message)
                            ServiceType.STARTOVER -> optionsView.requireContext().getString(R.string.startover_popup_desc_service_unavailable)
                            ServiceType.NPVR_QUOTA_UPGRADE -> optionsView.requireContext().getString(R.string.iris_error_all_available_quotas_subscribed)
                            else ->  optionsView.requireContext().getString(R.string.iris_error_subscription_not_packages)

                        })
                    }
                }
            }
        }

    }

}
