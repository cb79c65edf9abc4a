package tv.mirada.iris.android.televisa.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tv.mirada.iris.android.androidcomponents.common.PieChart;

/**
 * A view binding for the {@code storage_layout_tab_element.xml} layout
 */
public final class StorageLayoutTabElementBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final PieChart pieChart;

  /**
   * The root, label and pie chart are public and fixed once built; getRoot returns the same
   * RelativeLayout as rootView.
   */
  public StorageLayoutTabElementBinding(@NonNull RelativeLayout rootView, @NonNull TextView label,
      @NonNull PieChart pieChart) {
    this.rootView = rootView;
    this.label = label;
    this.pieChart = pieChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
