/*
 * Shows the app's sidebar menu as an expandable list and turns taps on it into navigation through
 * a presenter. On resume the fragment asks the presenter to refresh the menu and registers it with
 * the elements service listener. On pause it unregisters it and drops any pending delayed work.
 * Menu items arrive through showMenuItems, wait until the fragment is attached, then replace the
 * adapter's items. A tap on an item without subsections closes the drawer and, after a delay on
 * the main-thread handler, passes the item to the presenter, while the adapter marks the current
 * section by asking isSectionSelected, which reads the shared navigation stack.
 */
package tv.mirada.iris.screens.elements.menu

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ExpandableListView

import androidx.fragment.app.Fragment

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.utility.ParentalControlUIHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogFromResId
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.databinding.FragmentSidebarMenuBinding
import tv.mirada.iris.android.televisa.framescreens.ApplicationDrawerContract
import tv.mirada.iris.assembler.ElementsAssemblerImpl
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.presenters.model.MenuItemModel
import tv.mirada.iris.presenters.sidebarmenu.SidebarMenuContract
import tv.mirada.iris.presenters.sidebarmenu.SidebarMenuPresenter
import tv.mirada.iris.screens.elements.NetflixWireframe
import tv.mirada.iris.screens.elements.PageWireframe
import tv.mirada.iris.uiframework.utils.postOnAttached
import tv.mirada.iris.uiframework.utils.viewBinding
import unnamed.AppHost

class SidebarMenuComponentFragment : Fragment(R.layout.fragment_sidebar_menu), SidebarMenuContract.View,
    ViewTreeObserver.OnWindowFocusChangeListener {
    /**
     * Built with this fragment as its view, and also as the view of the Netflix presenter it is
     * given. Its listener registration use case is registered in onResume and unregistered in
     * onPause.
     */
    private val presenter = SidebarMenuPresenter(
        this,
        PageWireframe(),
        UseCaseAssembler.createGetElementsMenuUseCase(),
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ElementsService"),
        UseCaseAssembler.createFilterMenuSectionsUseCase(),
        ElementsAssemblerImpl.createNetflixPresenter(this, NetflixWireframe()),
        AndroidIrisInterface.getParentalControl()
    )

    /**
     * Passed as a function reference rather than a value, so the adapter can check the navigation
     * stack whenever it needs a section's selected state.
     */
    private val adapter = SidebarMenuAdapter(::isSectionSelected)
    /**
     * Holds -1 until groupExpandListener records the position of the last expanded group.
     */
    private var selectedGroupIndex = -1
    /**
     * Bound to the main looper so delayed menu selections run on the UI thread; onPause cancels
     * every pending callback on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val binding by viewBinding(FragmentSidebarMenuBinding::bind, null)

    override fun showProgress() {
        showAlertDialogFromResId(requireContext(),
            R.string.alert_dialog_warning_title,
            requireContext().resources.getString(R.string.iris_warning_content_expired_code),
            requireContext().resources.getString(R.string.iris_warning_content_expired),
            R.string.iris_dialog_ok,
            { _, _ -> },
            null,
            null
        )
    }

    override fun showPopUp() {

    }

    override fun showParentalBlock() {
        showAlertDialogFromResId(requireContext(),
            R.string.netflix_title_popup_contract_id_incorrect,
            "",
            getString(R.string.netflix_msg_pop_up_contract_not_possible),
            R.string.GENERIC_ACCEPT,
            { _, _ -> },
            null,
            null
        )
    }

    override fun showOptions(optionsList: ArrayList<String>, operation: () -> Unit) {

    }

    override fun hideProgress() {

    }

    override fun showFailure() {
        showAlertDialogFromResId(requireContext(),
            R.string.alert_dialog_warning_title,
            getString(R.string.iris_error_action_not_possible_code),
            getString(R.string.iris_error_action_not_possible),
            R.string.GENERIC_ACCEPT,
            { _, _ -> },
            null,
            null
        )
    }

    override fun dismiss() {
        showAlertDialogFromResId(requireContext(),
            R.string.alert_dialog_warning_title,
            getString(R.string.iris_warning_adult_content_not_available_code),
            getString(R.string.iris_warning_adult_content_not_available),
            R.string.GENERIC_ACCEPT,
            { _, _ -> },
            null,
            null
        )
    }

    /**
     * The node argument is not used here; the operation is handed to the parental control popup
     * through its listener, with the other two listener arguments null.
     */
    override fun showNodeAction(operation: () -> Unit, node: ElementsNode?) {
        ParentalControlUIHelper.showParentalControlPopup(
            requireActivity(),
            ParentalPopupListener(operation, null, null)
        )
    }

    override fun onActionType(type: ElementsSelectAction.Type) {

    }

    override fun showMenuItems(menuItems: ArrayList<MenuItemModel>) {
        // The presenter can deliver items before the view exists; postOnAttached defers the update
        // until the fragment is attached and the binding can be read.
        postOnAttached { showMenuItemsImpl(menuItems) }
    }

    override fun onResume() {
        super.onResume()
        presenter.refreshSidebarMenu()
        // Registration follows the refresh, and onPause undoes it, so service callbacks reach the
        // presenter only while the fragment is resumed.
        presenter.listenerRegistrationUseCase.register(presenter)
    }

    override fun onPause() {
        presenter.listenerRegistrationUseCase.unregister(presenter)
        // Removing all callbacks cancels a selection still waiting out its 300 ms delay, so an
        // item tapped just before pause never reaches the presenter.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.menuList.setAdapter(adapter)
        binding.menuList.setOnGroupClickListener(this::groupClickListener)
        binding.menuList.setOnChildClickListener(this::childClickListener)
        binding.menuList.setOnGroupExpandListener(this::groupExpandListener)
        // The focus listener is added on the view's tree observer here and removed in
        // onDestroyView, matching the view's lifetime.
        view.getViewTreeObserver().addOnWindowFocusChangeListener(this)
    }

    override fun onDestroyView() {
        view?.getViewTreeObserver()?.removeOnWindowFocusChangeListener(this)
        super.onDestroyView()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // When the window loses focus, for example to a dialog, the host activity refreshes the
        // menu, but only if it implements ApplicationDrawerContract.View.
        if (!hasFocus) (activity as? ApplicationDrawerContract.View)?.refreshMenu()
    }

    private fun showMenuItemsImpl(menuItems: ArrayList<MenuItemModel>?) {
        // A null list is treated as empty, so the menu is cleared instead of failing.
        adapter.items = menuItems.orEmpty()
        // Setting the adapter again makes the list rebuild its groups from the new items.
        binding.menuList.setAdapter(adapter)
    }

    private fun groupExpandListener(groupPosition: Int) {
        selectedGroupIndex = groupPosition
    }

    private fun groupClickListener(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        id: Long
    ): Boolean {
        // Returning false lets the list carry on with its default expand and collapse, so a group
        // with subsections simply opens.
        val menuItem = adapter.getGroup(groupPosition)
        handleEmptyMenuItem(menuItem)
        return false
    }

    // Items without subsections close the drawer and are opened after a short delay.
    private fun handleEmptyMenuItem(item: MenuItemModel) {
        // The order is to refresh the menu and close the drawer at once, then 300 ms later hide
        // the menu root and notify the presenter. For example, tapping a group with no subsections
        // closes the drawer immediately, and the presenter receives the item 300 ms later unless
        // onPause runs first.
        if (item.subsections.isEmpty()) {
            (activity as? ApplicationDrawerContract.View)?.refreshMenu()
            (activity as? AppHost)?.closeDrawer()
            handler.postDelayed({
                (activity as? ApplicationDrawerContract.PresenterContract)?.onHideMenuRoot()
                presenter.menuItemSelected(item)
            }, 300)
        }
    }

    private fun childClickListener(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        // Children follow the same rule as groups: one with no subsections of its own takes the
        // close-and-select path.
        val subMenuItem = adapter.getChild(groupPosition, childPosition)
        handleEmptyMenuItem(subMenuItem)
        return false
    }

    // A section is selected when its app reference matches the current navigation target,
    // or when it is a page whose id is the one on top of the navigation stack.
    private fun isSectionSelected(section: ElementsSection?): Boolean {
        val top = NavigationStack.getInstance().getTopEvent()
        val selectedSection = top?.getAttribute(NavigationAttribute.SECTION)
        // A null section or select action falls to the else branch. HOME is the only reference
        // matched on the VIEW attribute instead of SECTION.
        val isSection = when (section?.select?.appReference) {
            "LIVE" -> selectedSection == NavigationSection.LivePlayer
            "MYSTUFF" -> selectedSection == NavigationSection.MYSTUFF
            "RENTALS" -> selectedSection == NavigationSection.RENTALS
            "GUIDE" -> selectedSection == NavigationSection.GUIDE
            "HOME" -> top?.getAttribute(NavigationAttribute.VIEW) == NavigationScreen.MAIN
            "SETTINGS" -> selectedSection == NavigationSection.SETTINGS
            "SEARCH" -> selectedSection == NavigationSection.SEARCH
            "SUBSCRIPTION" -> selectedSection == NavigationSection.SUBSCRIPTION
            "MYDOWNLOADS" -> selectedSection == NavigationSection.MYDOWNLOADS
            else -> false
        }
        // A match by app reference wins, so the page id check below runs only when none matched.
        if (isSection) return true

        val type = section?.select?.type
        // For page actions, selection depends only on the page id being equal to the ID attribute
        // of the top navigation event. Every other action type counts as not selected.
        if (type == ElementsSelectAction.Type.PAGE) {
            return section?.select?.pageId == top?.getAttribute(NavigationAttribute.ID)
        } else {
            return false
        }
    }

    companion object
}
