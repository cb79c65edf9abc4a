/*
 * Handles clicks in the recordings popup menu. The select-all item marks every download in the
 * owner's presenter as selected and reports the click as consumed; any other item returns false.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.talletia.iptvclient.android.idmnc.R;

public final class RecordingsMenuClickListener implements PopupMenu.OnMenuItemClickListener {
  public RecordingsMenuClickListener(final RecordingsFragment owner) {
    this.owner = owner;
  }

  public final RecordingsFragment owner;

  @Override
  public final boolean onMenuItemClick(final MenuItem menuItem) {
    boolean b = true;
    if (menuItem.getItemId() != R.id.recordings_menu_select_all) {
      b = false;
    }
    else {
      final KProperty[] array = RecordingsFragment.delegatedProperties;
      final MyDownloadsPresenter c = this.owner.presenter;
      // Select-all is valid only in edit mode; outside it the click throws IllegalStateException.
      if (!c.editMode) {
        throw new IllegalStateException("Check failed.".toString());
      }
      int n = 0;
      for (int i = c.downloads.size(); n < i; ++n) {
        // Each download index is converted to its adapter position before it is selected.
        c.setItemSelected(c.toAdapterPosition(n), true);
      }
    }
    return b;
  }
}
