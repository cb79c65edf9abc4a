/*
 * Binds the single ExpandableListView of a layout through View.findViewById, which also matches
 * the root, and keeps the root as a plain View.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentSidebarMenuBinding implements ViewBinding {
    private final View rootView;

  public final ExpandableListView menuList;

  public FragmentSidebarMenuBinding(View rootView, @NonNull ExpandableListView menuList) {
        this.rootView = rootView;
    this.menuList = menuList;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSidebarMenuBinding bind(@NonNull View rootView) {
        ExpandableListView menuList = rootView.findViewById(R.id.menu_list);
        // A missing list raises a NullPointerException carrying the id's resource name, so no
        // binding exists without the list.
        if (menuList == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(R.id.menu_list));
        }
        return new FragmentSidebarMenuBinding(rootView, menuList);
    }
}
