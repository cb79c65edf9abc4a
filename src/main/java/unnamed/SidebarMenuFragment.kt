/*
 * Sidebar screen that shows menu items in an expandable list, passes clicks to a presenter created
 * when the fragment is constructed, and shows the alert dialogs the presenter asks for. The
 * presenter is subscribed to events only while the fragment is resumed, and delayed clicks still
 * pending are cancelled on pause. From view creation until view destruction the fragment listens
 * for window focus and closes the application drawer whenever focus is lost.
 */
package unnamed

import tv.mirada.iris.android.televisa.databinding.FragmentSidebarMenuBinding
import tv.mirada.iris.presenters.model.MenuItemModel
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity

class SidebarMenuFragment : Fragment(R.layout.fragment_sidebar_menu), SidebarView,
    ViewTreeObserver.OnWindowFocusChangeListener {

    companion object

    /**
     * Built in the property initializer, so the presenter exists before any lifecycle callback
     * runs, and it holds this fragment as its view.
     */
    val presenter: SidebarPresenter = run {
        val view = this
        val bridgeFactory = BridgeFactory()
        val elementsProvider = ServiceHolder2.createElementsProvider()
        val elementsService = ServiceHolder2.createServicesList("ElementsService")
        val guideService = ServiceHolder2.createGuideService()
        // The bridge gets a new BridgeFactory instance, not the bridgeFactory passed to the
        // presenter, so the two are separate objects.
        val bridge = BridgeProvider.create(view, BridgeFactory())
        val parentalControl = AppContext.parentalControl
        SidebarPresenter(
            view = view,
            bridgeFactory = bridgeFactory,
            elementsProvider = elementsProvider,
            elementsService = elementsService,
            guideService = guideService,
            bridge = bridge,
            parentalControl = parentalControl,
        )
    }

    /**
     * Clicks from the adapter go straight to the presenter through onMenuItemClicked.
     */
    val adapter = SideMenuAdapter(::onMenuItemClicked)

    /**
     * Main-thread handler for delayed clicks; onPause clears all of its callbacks.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    val binding by viewBinding(FragmentSidebarMenuBinding::bind, null)

    var selectedGroupIndex = -1

    override fun onItemsLoaded(items: ArrayList<MenuItemModel>, action: () -> Unit) {
    }

    override fun onEmptyStateShown() {
    }

    override fun onDestroyView() {
        // Removes the focus listener added in onViewCreated before the view is torn down, so the
        // old view stops calling back into this fragment.
        view
            ?.viewTreeObserver
            ?.removeOnWindowFocusChangeListener(this)
        super.onDestroyView()
    }

    override fun onPause() {
        // Unsubscribes before super.onPause, which mirrors onResume, where the subscription
        // happens after super.onResume.
        presenter.events.unsubscribe(presenter)
        // Passing null removes every pending runnable, including clicks queued by
        // closeSidebarIfEmpty, so none of them fire after the pause.
        mainHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The presenter refreshes first and is subscribed to events again afterwards.
        presenter.refresh()
        presenter.events.subscribe(presenter)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The group-click, child-click and group-expand listeners each receive this fragment; the
        // focus listener registered below is removed again in onDestroyView.
        binding.menuList.setAdapter(adapter)
        binding.menuList.setOnGroupClickListener(
            GroupClickListener(
                activity = this@SidebarMenuFragment,
            ),
        )
        binding.menuList.setOnChildClickListener(
            MenuChildClickListener(
                activity = this@SidebarMenuFragment,
            ),
        )
        binding.menuList.setOnGroupExpandListener(
            GroupExpandListener(
                activity = this@SidebarMenuFragment,
            ),
        )
        view.viewTreeObserver.addOnWindowFocusChangeListener(this)
    }

    override fun onRetryClicked() {
    }

    override fun onTypeSelected(type: RowType) {
    }

    override fun openPurchase(action: () -> Unit, artwork: Artwork) {
        // Launches with the host activity and the action wrapped in DeferredAction2; artwork is
        // not used.
        BinaryEncoder.launch(
            requireActivity(),
            DeferredAction2(action),
        )
    }

    private fun onMenuItemClicked(item: MenuItemModel) {
        presenter.onItemClicked(item)
    }

    /**
     * Losing window focus closes the drawer only when the host is an ApplicationActivity; any
     * other host is ignored.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            (activity as? ApplicationActivity)?.closeDrawer()
        }
    }

    /**
     * Acts only on items without children: it closes the drawer, then handles the click 300 ms
     * later on the main thread. Items that have children are left untouched.
     */
    fun closeSidebarIfEmpty(item: MenuItemModel) {
        if (item.children.isEmpty()) {
            (activity as? ApplicationActivity)?.closeDrawer()
            mainHandler.postDelayed(
                { onMenuItemClicked(item) },
                300L,
            )
        }
    }

    override fun showAdultContentNotAvailableDialog() {
        // Each dialog passes its own UpdateErrorListener value: 4 here, 3 for expired content and
        // 5 for an incorrect contract ID; the last two arguments are always null.
        Checks.showAlertDialog(
            context = requireContext(),
            title = R.string.alert_dialog_warning_title,
            code = getString(R.string.iris_warning_adult_content_not_available_code),
            message = getString(R.string.iris_warning_adult_content_not_available),
            okButton = R.string.GENERIC_ACCEPT,
            callback = UpdateErrorListener(4),
            null,
            null,
        )
    }

    override fun showContentExpiredDialog() {
        Checks.showAlertDialog(
            context = requireContext(),
            title = R.string.alert_dialog_warning_title,
            code = requireContext().resources.getString(R.string.iris_warning_content_expired_code),
            message = requireContext().resources.getString(R.string.iris_warning_content_expired),
            okButton = R.string.iris_dialog_ok,
            callback = UpdateErrorListener(3),
            null,
            null,
        )
    }

    override fun showContractIdIncorrectDialog() {
        Checks.showAlertDialog(
            context = requireContext(),
            title = R.string.netflix_title_popup_contract_id_incorrect,
            code = "",
            message = getString(R.string.netflix_msg_pop_up_contract_not_possible),
            okButton = R.string.GENERIC_ACCEPT,
            callback = UpdateErrorListener(5),
            null,
            null,
        )
    }
}
