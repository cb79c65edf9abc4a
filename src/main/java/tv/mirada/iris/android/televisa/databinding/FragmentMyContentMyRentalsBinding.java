/*
 * Holds an error-page binding, a rentals RecyclerView and a SwipeRefreshLayout, with a
 * RelativeLayout root. There is no bind method, so callers build it through the constructor from
 * views and the nested binding.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class FragmentMyContentMyRentalsBinding implements ViewBinding {
    private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view, so the error page's children are reached through it.
   */
  public final ComponentsErrorPageBinding errorPage;

  public final RecyclerView rentalsList;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * rootView is kept as the root that getRoot returns.
   */
  public FragmentMyContentMyRentalsBinding(RelativeLayout rootView,
      ComponentsErrorPageBinding errorPage, RecyclerView rentalsList,
      SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
    this.errorPage = errorPage;
    this.rentalsList = rentalsList;
    this.refreshLayout = refreshLayout;
  }

    /**
     * Returns the root typed as RelativeLayout, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
