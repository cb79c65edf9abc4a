package tv.mirada.iris.screens.elements.menu

import android.content.Context
import android.os.Parcelable
import android.util.Size
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.parcelize.Parcelize
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.ElementsAssemblerImpl
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.presenters.MenuContract
import tv.mirada.iris.presenters.MenuPresenter
import tv.mirada.iris.presenters.model.MenuItemModel
import tv.mirada.iris.screens.elements.ComponentViewHandheld
import tv.mirada.iris.screens.elements.NetflixWireframe
import tv.mirada.iris.screens.elements.PageWireframe
import tv.mirada.iris.uiframework.components.pagecomponent.Component
import tv.mirada.iris.uiframework.components.pagecomponent.MenuComponent
import tv.mirada.iris.uiframework.utils.toPixels

/**
 * The page's menu: a row of its sections. An entry with sub-entries opens them in place; the page
 * steps back to the parent level on back.
 */
class MenuComponentHandheld(context: Context) : ComponentViewHandheld(context, null, 0, 0), MenuContract.View {

    /**
     * The id of the entry whose sub-entries are shown; null while the top level is shown.
     */
    @Parcelize
    data class State(var selectedMenuId: Int? = null) : Parcelable

    var state = State()
    var component: MenuComponent? = null
    var menuPresenter: MenuPresenter? = null
    override val presenter get() = menuPresenter

    val adapter = MenuAdapter(Size(120.toPixels(resources), 48.toPixels(resources))) { menuItem ->
        menuPresenter?.menuItemSelected(menuItem, false)
    }

    private val recyclerView = RecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        it.adapter = adapter
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun bindComponent(component: Component, state: Parcelable?, position: Int) {
        super.bindComponent(component, state, position)
        val menuComponent = component as MenuComponent
        this.component = menuComponent
        // A state saved for this menu brings back the level that was open.
        this.state = state as? State ?: State()
        val fragmentRef = fragmentRef
        menuPresenter = MenuPresenter(
            this,
            componentListener,
            PageWireframe(),
            UseCaseAssembler.createGetElementsComponentUseCase(),
            UseCaseAssembler.createFilterMenuSectionsUseCase(),
            AndroidIrisInterface.getParentalControl(),
            ElementsAssemblerImpl.createNetflixPresenter(this, NetflixWireframe()),
            ElementsAssemblerImpl.createRefreshScheduler(componentScope!!),
            fragmentRef?.get()?.isResumed == true
        )
        menuComponent.extra?.let { menuPresenter?.start(it) }
    }

    override fun reset() {
        super.reset()
        menuPresenter?.release()
        menuPresenter = null
        component = null
    }

    override fun saveState(): Parcelable = state

    override fun showMenuItems(menuItems: List<MenuItemModel>) {
        // The open level is shown again when its entry is still in the menu.
        adapter.menuItems = menuPresenter?.getMenuItemById(state.selectedMenuId)?.subsections ?: menuItems
    }

    override fun showMenuItem(menuItem: MenuItemModel) {
        state.selectedMenuId = menuItem.id
        adapter.menuItems = menuItem.subsections
        component?.let { componentListener.onComponentFocused(it.id) }
    }
}
