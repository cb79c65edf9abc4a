package tv.mirada.iris.android.televisa.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Rentals list with pull-to-refresh and a nested error-page binding.
 */
public final class FragmentMyContentMyRentalsBinding implements ViewBinding {
  public final ComponentsErrorPageBinding errorPage;

  public final RecyclerView rentalsList;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * rootView is accepted but not stored, so only the three child references are kept.
   */
  public FragmentMyContentMyRentalsBinding(RelativeLayout rootView,
      ComponentsErrorPageBinding errorPage, RecyclerView rentalsList,
      SwipeRefreshLayout refreshLayout) {
    this.errorPage = errorPage;
    this.rentalsList = rentalsList;
    this.refreshLayout = refreshLayout;
  }

}
