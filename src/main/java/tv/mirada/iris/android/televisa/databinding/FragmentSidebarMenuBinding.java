package tv.mirada.iris.android.televisa.databinding;

import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the sidebar menu, which is a single expandable list.
 */
public final class FragmentSidebarMenuBinding implements ViewBinding {
    private final View rootView;

  public final ExpandableListView menuList;

  /**
   * The list is the only view kept; group and child rows come from whatever adapter is set on it.
   */
  public FragmentSidebarMenuBinding(View rootView, @NonNull ExpandableListView menuList) {
        this.rootView = rootView;
    this.menuList = menuList;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
