/*
 * Forwards a child click in the menu's expandable list to its MenuFragment as the clicked
 * MenuItemModel.
 */
package unnamed

import tv.mirada.iris.presenters.model.MenuItemModel
import android.view.View
import android.widget.ExpandableListView

class MenuChildClickListener(val menuFragment: MenuFragment) : ExpandableListView.OnChildClickListener {
    override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        menuFragment.onMenuItemClicked(menuFragment.adapter.getChild(groupPosition, childPosition) as MenuItemModel)
        // Returning false leaves the click unhandled, so the list's default handling still runs.
        return false
    }
}
