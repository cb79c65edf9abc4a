/*
 * Holds the views of the billing-history row so callers can fill one image and six text fields
 * through final references instead of repeated ID lookups. Both inflate overloads end in bind,
 * which resolves every child from the given root and passes them all to the private constructor.
 * Code that already has the inflated view can call bind directly. The root is kept as a plain
 * View, so bind accepts a root of any class.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemBillingHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, not the result of a lookup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRefreshData;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotalPrice;

  private ItemBillingHistoryBinding(@NonNull View rootView, @NonNull ImageView ivRefreshData,
      @NonNull TextView tvDetails, @NonNull TextView tvDueDate, @NonNull TextView tvMonthTitle,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.ivRefreshData = ivRefreshData;
    this.tvDetails = tvDetails;
    this.tvDueDate = tvDueDate;
    this.tvMonthTitle = tvMonthTitle;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and no attach gives a detached view whose XML layout parameters have
    // not been resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters of the
    // parent's type for the root, while attaching is left to the next step, so the root is added
    // at most once.
    View root = inflater.inflate(R.layout.item_billing_history, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingHistoryBinding bind(@NonNull View rootView) {
    // Views are looked up without checking for missing ones.
    ImageView ivRefreshData = (ImageView) rootView.findViewById(R.id.iv_refresh_data);
    // Each findViewById searches the root and its descendants; a view with this ID that is not a
    // TextView makes the cast throw ClassCastException.
    TextView tvDetails = (TextView) rootView.findViewById(R.id.tv_details);
    TextView tvDueDate = (TextView) rootView.findViewById(R.id.tv_due_date);
    TextView tvMonthTitle = (TextView) rootView.findViewById(R.id.tv_month_title);
    TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
    TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
    TextView tvTotalPrice = (TextView) rootView.findViewById(R.id.tv_total_price);
    return new ItemBillingHistoryBinding(rootView, ivRefreshData, tvDetails, tvDueDate,
        tvMonthTitle, tvName, tvPrice, tvTotalPrice);
  }
}
