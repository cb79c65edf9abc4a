/*
 * The menu view combines two view contracts with showing one menu item or many. The presenter is
 * an elements presenter typed to element links.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.presenters.model.MenuItemModel

public interface MenuContract {

    public interface View : SelectActionContract.View, NetflixContract.View {

        public fun showMenuItem(menuItem: MenuItemModel)

        public fun showMenuItems(menuItems: List<MenuItemModel>)
    }

    interface Presenter : ElementsPresenter<ElementsLink>
}
