/*
 * Builds and drives the sidebar menu. A notification from either of two elements services triggers
 * a refresh. The refresh fetches the menu component, goes on only for a SIDEBAR component, loads
 * its data through the load link and filters its sections. It then builds a MenuItemModel tree for
 * each item and hands the list to the view. Selecting an item first asks parental control, then
 * dispatches the item's select action by type to the wireframe, the Netflix presenter or a deep
 * link. The view is held weakly, so view calls are skipped once it has been collected.
 */
package tv.mirada.iris.presenters.sidebarmenu

import java.lang.ref.WeakReference
import java.util.Locale

import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMenuItem
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.domain.FilterMenuSectionsUseCase
import tv.mirada.iris.domain.GetElementsMenuUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.presenters.NetflixContract
import tv.mirada.iris.presenters.NetflixPresenter
import tv.mirada.iris.presenters.PageContract
import tv.mirada.iris.presenters.model.MenuItemModel

class SidebarMenuPresenter(view: SidebarMenuContract.View,
                           wireframe: PageContract.Wireframe,
                           elementsMenuUseCase: GetElementsMenuUseCase,
                           listenerRegistrationUseCase: SingleServiceListenerRegistrationUseCase,
                           filterMenuSectionsUseCase: FilterMenuSectionsUseCase,
                           netflixPresenter: NetflixPresenter,
                           private val parentalControl: ParentalControl) :
        SidebarMenuContract.Presenter, ServiceNotificationListener {

    //region Member variables

    private val viewRef: WeakReference<SidebarMenuContract.View>
    /**
     * Receives every navigation: player, section and deep link.
     */
    private val wireframe: PageContract.Wireframe
    private val elementsMenuUseCase: GetElementsMenuUseCase
    val listenerRegistrationUseCase: SingleServiceListenerRegistrationUseCase
    private val filterMenuSectionsUseCase: FilterMenuSectionsUseCase
    /**
     * Typed as the contract, so only start() is used when a Netflix app reference is selected.
     */
    private val netflixPresenter: NetflixContract.Presenter

    //endregion

    //region initializer

    init {
        // Weak, so the presenter does not keep the view alive; each use must go through get() and
        // handle null.
        viewRef = WeakReference(view)
        this.wireframe = wireframe
        this.elementsMenuUseCase = elementsMenuUseCase
        this.listenerRegistrationUseCase = listenerRegistrationUseCase
        this.filterMenuSectionsUseCase = filterMenuSectionsUseCase
        this.netflixPresenter = netflixPresenter
    }

    //endregion

    //region Service Listener

    override fun onNotification(serviceName: String, type: String) {
        // serviceName is not consulted; any other notification type is ignored.
        when (type) {
            NotificationTypes.Elements.elementsService2, NotificationTypes.Elements.elementsService3 -> {
                refreshSidebarMenu()
            }
        }
    }

    //endregion

    //region Menu building and actions

    /**
     * Build the main sections of the vertical menu
     *
     * @param allSections that appears into the menu
     * @param rootItem that appears into the menu
     * @param parent MenuItem
     * @return MenuItemModel
     */
    fun buildMenuItemModel(allSections: List<ElementsSection>, rootItem: ElementsMenuItem, parent: MenuItemModel?): MenuItemModel? {

        // Get the section for the menu item

        val section = allSections.firstOrNull {
            // An item whose sectionOrdinal has no section in the list, for example one removed by
            // filtering, returns null, and its whole subtree is dropped even if its children would
            // match.
            section -> section.sectionOrdinal == rootItem.sectionOrdinal
        } ?: return null


        // Recursively construct the menu tree in the MenuItemModel class

        val menuItemModel = MenuItemModel(rootItem.ordinal, section, parent)
        // The parent model is created before its children so each child can hold a reference to
        // it.
        val subsections =  ArrayList<MenuItemModel>()

        for (subsection in rootItem.subSections) {

            buildMenuItemModel(allSections, subsection, menuItemModel)?.let {
                subsections.add(it)
            }

        }

        // Children are assigned after the loop, so the list holds only the children that resolved
        // to a section.
        menuItemModel.subsections = subsections

        return menuItemModel
    }

    fun performSelectAction(menuItemModel: MenuItemModel) {

        // Extract the select action for the menu item
        val select = menuItemModel.section.select ?: return
        // An item with no select action or no type does nothing when selected.
        val interactiveType = select.type ?: return

        // Execute the action according to the interactive type
        when (interactiveType) {

            // A missing pageId or url becomes an empty string, and a missing personalised flag
            // counts as true.
            ElementsSelectAction.Type.PAGE -> wireframe.navigateToPlayer(select.pageId.orEmpty(), select.url.orEmpty(), select.personalised
                    ?: true, true, true)
            ElementsSelectAction.Type.APP -> {

                // Uppercased with Locale.ROOT, so "Netflix" or "netflix" starts the Netflix
                // presenter regardless of the device locale.
                val appReference = select.appReference?.uppercase(Locale.ROOT)

                if (appReference == "NETFLIX") {
                    netflixPresenter.start()
                } else {

                    val titles = ElementsSection.Type.values().map { it.name }
                    // This match uses the raw appReference, so unlike the Netflix check it is
                    // case-sensitive against the section type names.
                    val type = titles.firstOrNull { it == select.appReference }

                    if (type != null) {
                        // first cannot throw here, because a non-null type proves a matching name
                        // exists.
                        wireframe.navigateToSection(menuItemModel.section.title.orEmpty(), ElementsSection.Type.values().first {it.name == select.appReference }, false)
                    } else {
                        // An app reference that names neither Netflix nor a section type is opened
                        // as a deep link.
                        wireframe.navigateToDeepLink(DeepLinkData(select.params, select.appReference, select.appFriendlyName, select.url, select.packageId, null))
                    }
                }
            }

            // External apps skip the Netflix and section checks and always open as a deep link.
            ElementsSelectAction.Type.EXT_APP -> wireframe.navigateToDeepLink(DeepLinkData(select.params, select.appReference, select.appFriendlyName, select.url, select.packageId, null))

            else -> {}
        }
    }

    //endregion

    //region Menu refresh

    /**
     * Refresh the side bar menu items
     */
    fun refreshSidebarMenu() {

        val component = elementsMenuUseCase.getMenu()

        // A null component makes the safe call yield null, which is not SIDEBAR, so both cases
        // return; past this point component is non-null.
        if (component?.type != ElementsMenuComponent.Type.SIDEBAR) {
            return
        }

        // If the component has no loadInfo or the repository returns no data, the view is not
        // called at all.
        component.loadInfo?.let { elementsMenuUseCase.elementsRepository.getComponentDataForLink(it) }?.let {

            // Sections are filtered before trees are built, so items pointing at filtered-out
            // sections disappear from the menu.
            val sections = filterMenuSectionsUseCase.filterSections(it.sections)

            val menuItems = ArrayList<MenuItemModel>()

            it.items.forEach {item ->
                buildMenuItemModel(sections, item, null)?.let {
                    menuItems.add(it)
                }
            }
            viewRef.get()?.showMenuItems(menuItems)
        }
    }

    //endregion

    //region Menu selection

    /**
     * Check the parental status of the menu item, then get its select action
     * and perform it according to the interactive type
     *
     * @param menuItemModel MenuItemModel
     */
    fun menuItemSelected (menuItemModel: MenuItemModel) {

        val result = parentalControl.checkAsset(menuItemModel.section)

        val view = viewRef.get()

        // ADULT_DISABLED is checked first, so it dismisses the view whatever its blocking flag is.
        if (result == BlockingStatus.ADULT_DISABLED) {
            view?.dismiss()
        } else if (result.blocking) {
            // For a blocking status the action runs only if the view invokes this callback; with
            // no view left, nothing happens.
            view?.showNodeAction({
                performSelectAction(menuItemModel)
            }, null)
        } else {
            // Non-blocking items run right away, even if the view has been collected.
            performSelectAction(menuItemModel)
        }
    }

    //endregion

}
