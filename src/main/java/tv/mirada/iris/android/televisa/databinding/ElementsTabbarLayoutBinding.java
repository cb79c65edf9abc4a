/*
 * Holds a RecyclerView, a separator view, a TabLayout and a title text under a plain View root; it
 * is built only through its constructor, with no lookup or null check.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class ElementsTabbarLayoutBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView recyclerView;

    public final View separatorView;

    public final TabLayout tabLayout;

    public final TextView titleText;

    /**
     * Parameter order differs from field order: titleText comes before tabLayout, so callers must
     * pass them in that order.
     */
    public ElementsTabbarLayoutBinding(View rootView, RecyclerView recyclerView,
                                       View separatorView,
                                       TextView titleText,
                                       TabLayout tabLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.separatorView = separatorView;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
