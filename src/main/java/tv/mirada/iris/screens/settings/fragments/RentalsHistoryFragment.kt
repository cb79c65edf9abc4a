/*
 * Shows the user's purchase history in a list, switching between loading, list and error views
 * that share one layout. On resume it registers network, purchase-repository and profile-service
 * listeners, shows the loading view and starts a load; on pause it removes the same listeners.
 * Purchases are read from the repository on the IO dispatcher, filtered and placed in the adapter,
 * and then the list or a message is shown. Tapping a row checks parental control and VOD expiry
 * before opening the content's extended info.
 */
package tv.mirada.iris.screens.settings.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalControlUIHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogFromResId
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Purchase
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ServiceException
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import tv.mirada.iris.android.televisa.databinding.FragmentRentalsHistoryBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.screens.settings.views.RentalsHistoryListAdapter
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract
import tv.mirada.iris.uiframework.utils.isTvDevice
import tv.mirada.iris.uiframework.utils.launchAndCancelOnPause
import tv.mirada.iris.uiframework.utils.runOnUiThread
import tv.mirada.iris.uiframework.utils.viewBinding

/**
 * Acts as its own listener for service, network and profile notifications, and is registered only
 * between onResume and onPause.
 */
class RentalsHistoryFragment : Fragment(R.layout.fragment_rentals_history), ServiceListener, NetworkMonitor.Listener, ServiceNotificationListener {

    private val binding by viewBinding(FragmentRentalsHistoryBinding::bind)

    /**
     * Set in onViewCreated; showNetworkResume checks isInitialized before reading its count.
     */
    private lateinit var historyListAdapter: RentalsHistoryListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isTvDevice()) {
            binding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_dark))
        }
        historyListAdapter = RentalsHistoryListAdapter(requireActivity())
        binding.historyContentList.adapter = historyListAdapter
        // A click passes the AdapterView and position on, so onPurchaseSelected reads the Purchase
        // back from the adapter rather than from a local copy.
        binding.historyContentList.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->
                onPurchaseSelected(parent, position)
            }
    }

    override fun onResume() {
        super.onResume()
        // Each registration here has a matching removal in onPause, so callbacks reach this
        // fragment only while it is resumed.
        networkMonitor.addListener(this)
        AndroidIrisInterface.getPurchaseRepository().addListener(this)
        Assemblers.useCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService").register(this)
        // Starts in the loading state (list and error hidden, spinner shown) until updatePurchases
        // picks the list or a message.
        binding.historyContentList.visibility = View.GONE
        binding.componentsErrorPage.errorView.visibility = View.GONE
        binding.componentsErrorPage.loadingView.visibility = View.VISIBLE
        updatePurchases()
    }

    override fun onPause() {
        // Listeners are removed before super.onPause, mirroring the order used in onResume.
        networkMonitor.removeListener(this)
        AndroidIrisInterface.getPurchaseRepository().removeListener(this)
        Assemblers.useCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService").unregister(this)

        super.onPause()
    }

    override fun onServiceNotification(notification: ServiceNotification?) {
        // Only type 100 reveals the list. It does not reload, so the rows from the last load are
        // shown.
        if (notification!!.type == 100) {
            runOnUiThread {
                showHistoryList()
            }
        }
    }

    override fun onNotification(serviceName: String, type: String) {
        // The profile-service notification reveals the existing list without fetching again.
        if (type == NotificationTypes.Profiles.profileService100) {
            runOnUiThread {
                showHistoryList()
            }
        }
    }

    /**
     * Created with the fragment, so it already exists when onResume adds this fragment as a
     * listener.
     */
    val networkMonitor = Assemblers.networkMonitor()
    /**
     * Reconnecting triggers a full reload. Disconnecting keeps any rows already loaded, or shows a
     * no-connection message.
     */
    override fun onNetworkChanged() {
        if (networkMonitor.isConnected()) {
            runOnUiThread {
                retry()
            }
        } else {
            runOnUiThread {
                showNetworkResume()
            }
        }
    }

    /**
     * Both arguments are string resource ids. A null code hides the code text with INVISIBLE, not
     * GONE, so it keeps its space in the layout.
     */
    fun showMessage(code: Int?, message: Int) {
        binding.historyContentList.visibility = View.GONE
        binding.componentsErrorPage.errorView.visibility = View.VISIBLE
        binding.componentsErrorPage.loadingView.visibility = View.GONE

        binding.componentsErrorPage.errorTextView.setText(message)
        code?.let {
            binding.componentsErrorPage.errorCodeTextView.setText(code)
            binding.componentsErrorPage.errorCodeTextView.visibility = View.VISIBLE
        } ?: run {
            binding.componentsErrorPage.errorCodeTextView.visibility = View.INVISIBLE
        }
    }

    private fun showNetworkResume() {
        // For example, if an earlier load gave 3 rows, losing the network leaves the list visible.
        // With 0 rows the no-connection message appears.
        if (::historyListAdapter.isInitialized && historyListAdapter.count > 0) {
            showHistoryList()
        } else {
            showMessage(null, R.string.iris_warning_purchases_no_connection_no_purchases)
        }
    }

    /**
     * Uses the same loading state as onResume before fetching again.
     */
    private fun retry() {
        binding.historyContentList.visibility = View.GONE
        binding.componentsErrorPage.errorView.visibility = View.GONE
        binding.componentsErrorPage.loadingView.visibility = View.VISIBLE
        updatePurchases()
    }

    fun isRentalActive(purchase: Purchase): Boolean {
        return purchase.purchaseDate?.after(Date()) == true && (purchase.event != null || purchase.vodProgramme != null)
    }

    private suspend fun fetchPurchases(): Result<Throwable?, List<Purchase>> {
        // The repository is read off the main thread. A ServiceException becomes a Result carrying
        // the error and an empty list, while other exceptions are not caught here.
        return withContext(Dispatchers.IO) {
            try {
                Result(null, AndroidIrisInterface.getPurchaseRepository().purchases)
            } catch (serviceException: ServiceException) {
                serviceException.printStackTrace()
                Result(serviceException, listOf())
            }
        }
    }

    private fun updatePurchases() {
        launchAndCancelOnPause {
            val result = fetchPurchases()
            // On success the adapter is cleared and refilled, so repeated loads replace rows
            // instead of appending them.
            if (result.isSuccess) {
                historyListAdapter.clear()
                // Only purchases with no corePackage are listed. For example, 5 purchases where 2
                // have a corePackage give 3 rows. Null data leaves the adapter empty, which leads
                // to the no-purchases message.
                result.data?.filter { it.corePackage == null }
                    ?.let { historyListAdapter.addAll(it) }
                historyListAdapter.notifyDataSetChanged()

                if (historyListAdapter.count > 0) {
                    showHistoryList()
                } else {
                    showMessage(null, R.string.iris_warning_purchases_no_purchases)
                }
            } else {
                // The failure path is the only one here that shows an error code next to the
                // message.
                showMessage(R.string.iris_warning_purchases_network_no_purchases_code, R.string.iris_warning_purchases_network_no_purchases)
            }
        }
    }

    private fun showHistoryList() {
        binding.historyContentList.visibility = View.VISIBLE
        binding.componentsErrorPage.errorView.visibility = View.GONE
        binding.componentsErrorPage.loadingView.visibility = View.GONE
    }

    fun showPurchaseDetails(purchase: Purchase) {
        // An event takes precedence over a VOD programme. If both are null, nothing opens.
        val content = (purchase.event ?: purchase.vodProgramme)
        if (content != null) {
            val contentInfo = ExtendedInfoContract.createExtendedInfoBundle(
                content.content.contentId,
                content.deliveryId,
                DeliveryHelper.getContentTitleDetails(content.content, requireContext()),
                null
            )
            Assemblers.getNavigationManager().openExtendedInfo(contentInfo)
        }
    }

    private fun onPurchaseSelected(parent: AdapterView<*>, position: Int) {
        val purchase = parent.getItemAtPosition(position) as Purchase
        // If the asset is blocked, a PIN popup is shown, and on success only an active rental
        // opens. The VOD expiry check below is not reached on this path.
        if (AndroidIrisInterface.parentalControl!!.checkAsset(purchase.event ?: purchase.vodProgramme).blocking) {
            activity?.let {
                ParentalControlUIHelper.showParentalControlPopup(
                    it,
                    ParentalPopupListener(
                        onSuccess = {
                            if (isRentalActive(purchase)) {
                                showPurchaseDetails(purchase)
                            }
                        },
                        onCancel = null
                    )
                )
            }
        } else if (purchase.vodProgramme != null && purchase.vodProgramme!!.availabilityEnd.before(Date())) {
            // An expired VOD (availabilityEnd before now) gets a warning alert whose only button
            // dismisses it.
            showAlertDialogFromResId(
                context = requireContext(),
                optTitle = R.string.alert_dialog_warning_title,
                optErrorCode = getString(R.string.iris_warning_content_expired_code),
                optMessage = getString(R.string.iris_warning_content_expired),
                optPositiveButtonTextResource = R.string.popup_ok,
                optPositiveClickListener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                },
                optNegativeButtonTextResource = null,
                optNegativeClickListener = null,
            )
        } else if (isRentalActive(purchase)) {
            // If the item is neither blocked nor expired, an inactive rental is ignored on tap.
            showPurchaseDetails(purchase)
        }
    }
}
