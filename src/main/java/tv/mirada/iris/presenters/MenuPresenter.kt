/*
 * Builds a tree of menu models from component data and turns the choice of a leaf into navigation.
 * start loads the data, filters the sections, drops those whose action points at "HOME", then
 * builds models recursively by matching section ordinals. The result is stored in menuItems, which
 * getMenuItemById searches depth-first, so lookups find nothing before start has filled it.
 * menuItemSelected opens items that have children, while leaves pass a parental check and are then
 * dispatched by action type to the wireframe or the optional presenter.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsMenuItem
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.domain.FilterMenuSectionsUseCase
import tv.mirada.iris.domain.GetElementsComponentUseCase
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.presenters.model.MenuItemModel

class MenuPresenter(view: MenuContract.View,
                    listener: ComponentListener,
                    wireframe: PageContract.Wireframe,
                    private val getElementsComponentUseCase: GetElementsComponentUseCase,
                    private val filterMenuSectionsUseCase: FilterMenuSectionsUseCase,
                    private val parentalControl: ParentalControl,
                    netflixPresenter: NetflixPresenter?,
                    refreshScheduler: ElementsRefreshSchedulerImpl,
                    isResumed_: Boolean) :
    BaseElementsPresenter<MenuContract.View, ElementsLink>(view, listener, refreshScheduler, isResumed_),
    MenuContract.Presenter {

    private val wireframe: PageContract.Wireframe = wireframe
    private val netflixPresenter: NetflixContract.Presenter? = netflixPresenter

    var menuItems: List<MenuItemModel> = listOf()
        private set

    companion object {
        /**
         * Pre-order search: each item is tested before its subsections, so with repeated ids the
         * first one met in that order wins. An empty list or no match gives null.
         */
        fun findMenuItem(id: Int, menuItems: List<MenuItemModel>): MenuItemModel? {
            menuItems.forEach {
                if (it.id == id) return it
                val found = findMenuItem(id, it.subsections)
                if (found != null) return found
            }
            return null
        }
    }


    override fun start(data: ElementsLink?) {
        // A null link throws here, while null component data returns early and leaves menuItems
        // and the view unchanged.
        val elementsComponentData = getElementsComponentUseCase.getComponentData(data!!) ?: return
        // Only an exact "HOME" reference is dropped, and sections with no select action are kept.
        val availableSections = filterMenuSectionsUseCase.filterSections(elementsComponentData.sections).filter { section ->
            section.select?.appReference != "HOME"
        }
        menuItems = elementsComponentData.items.mapNotNull { buildMenuItem(availableSections, it, null) }
        attachedView()?.showMenuItems(menuItems)
    }

    fun buildMenuItem(availableSections: List<ElementsSection>, it: ElementsMenuItem, parent: MenuItemModel?): MenuItemModel? {
        // If several sections share an ordinal, find takes the first. A missing match returns
        // null, which drops this item and its whole subtree, because children are only built
        // inside apply.
        val section = availableSections.find { section -> section.sectionOrdinal == it.sectionOrdinal } ?: return null
        return MenuItemModel(it.ordinal, section, parent).apply {
            // Children receive the new model as their parent, so each level points at the item
            // it belongs to.
            subsections = it.subSections.mapNotNull { childItem -> buildMenuItem(availableSections, childItem, this) }
        }
    }

    fun getMenuItemById(id: Int?): MenuItemModel? {
        return if (id != null) {
            findMenuItem(id, menuItems)
        } else {
            null
        }
    }

    /**
     * Only the retry callback passes true for skipParentalControl, so a selection is checked once
     * and not again after the view's node action.
     */
    fun menuItemSelected(menuItem: MenuItemModel, skipParentalControl: Boolean) {
        if (menuItem.subsections.isNotEmpty()) {
            attachedView()?.showMenuItem(menuItem)
        } else {
            val section = menuItem.section
            val parentalDecision =
                if (skipParentalControl) BlockingStatus.NONE
                else parentalControl.checkAsset(section)
            // ADULT_DISABLED is tested before the general blocking flag, so it dismisses the view
            // instead of offering the retry action.
            if (parentalDecision == BlockingStatus.ADULT_DISABLED) {
                attachedView()?.dismiss()
            } else if (parentalDecision.blocking) {
                attachedView()?.showNodeAction({ menuItemSelected(menuItem, true) }, null)
            } else {
                section.select?.apply {
                    when (type) {
                        ElementsSelectAction.Type.PAGE ->
                            wireframe.navigateToPlayer(pageId.orEmpty(), url.orEmpty(), personalised ?: true, true, false)
                        ElementsSelectAction.Type.APP -> {
                            // uppercase makes the match case-insensitive, so "netflix" and
                            // "NETFLIX" both start the presenter when one is present.
                            if (netflixPresenter != null && appReference?.uppercase() == "NETFLIX") {
                                netflixPresenter.start()
                            } else if (appReference?.uppercase().equals("NETFLIX")) {
                                 wireframe.navigateToDeepLink(
                                    DeepLinkData(params,
                                        appReference,
                                        appFriendlyName,
                                        null,
                                        "com.netflix.ninja",
                                        null))
                            } else if (ElementsSection.Type.values().map { it.name }.contains(appReference)) {
                                wireframe.navigateToSection(section.title.orEmpty(), ElementsSection.Type.values().find { it.name == appReference }, false)
                            } else {
                                // Any other reference becomes a deep link that uses the action's
                                // own url and package id.
                                wireframe.navigateToDeepLink(DeepLinkData(params, appReference, appFriendlyName, url, packageId, null))
                            }
                        }
                        ElementsSelectAction.Type.EXT_APP -> {
                            if (netflixPresenter != null && appReference?.uppercase() == "NETFLIX") {
                                netflixPresenter.start()
                            } else {
                                wireframe.navigateToDeepLink(DeepLinkData(params, appReference, appFriendlyName, url, packageId, null))
                            }
                        }
                        else -> {
                            // other action types are ignored
                        }
                    }
                }
            }
        }
    }
}
