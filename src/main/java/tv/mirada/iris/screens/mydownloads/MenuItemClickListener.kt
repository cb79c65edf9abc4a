package tv.mirada.iris.screens.mydownloads

import android.view.MenuItem
import android.widget.PopupMenu
import com.talletia.iptvclient.android.idmnc.R

/**
 * The bulk actions menu of the edit toolbar: its select-all entry selects every download.
 */
class MenuItemClickListener(private val fragment: MyDownloadsFragment) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.recordings_menu_select_all) return false
        fragment.presenter.selectAll()
        return true
    }
}
