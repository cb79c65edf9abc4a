/*
 * Defines the sidebar view, which extends NetflixContract.View to receive built menu items, and a
 * presenter interface with no members.
 */
package tv.mirada.iris.presenters.sidebarmenu

import tv.mirada.iris.presenters.NetflixContract
import tv.mirada.iris.presenters.model.MenuItemModel

interface SidebarMenuContract {
    interface View : NetflixContract.View {
        fun showMenuItems(menuItems: ArrayList<MenuItemModel>)
    }

    interface Presenter
}
