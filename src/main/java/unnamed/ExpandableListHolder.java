/*
 * A ViewBinder that only holds the ExpandableListView passed to it.
 */
package unnamed;

import android.widget.ExpandableListView;

public final class ExpandableListHolder implements ViewBinder {
   public final ExpandableListView listView;

   public ExpandableListHolder(ExpandableListView listView) {
      this.listView = listView;
   }
}
