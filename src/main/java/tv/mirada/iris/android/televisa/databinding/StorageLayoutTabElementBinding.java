/*
 * Binds the storage tab element layout. bind looks up four views by id under a given view and
 * returns them as one binding. The binding's root is the storage container it found, not the view
 * passed in. Callers then reach the percentage label, the pie chart and the storage button through
 * the public fields.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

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

  @NonNull
  public final ImageButton storageButton;

  public StorageLayoutTabElementBinding(@NonNull RelativeLayout rootView, @NonNull TextView label,
      @NonNull PieChart pieChart, @NonNull ImageButton storageButton) {
    this.rootView = rootView;
    this.label = label;
    this.pieChart = pieChart;
    this.storageButton = storageButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
  /**
   * Binds the included storage layout: the storage container, its percentage label and its pie
   * chart are all required.
   */
  @NonNull
  public static StorageLayoutTabElementBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A failed lookup leaves id on the missing view and breaks to the error path below, so later
    // lookups never run; for example, a missing pie chart stops before storageButton is searched.
    missingId: {
      id = R.id.my_stuff_storage_container_layout;
      // findChildViewById searches the descendants of rootView, so the container must lie below
      // the view passed in rather than be that view.
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.my_stuff_storage_percentage;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.my_stuff_storage_piechart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }
      id = R.id.storageButton;
      ImageButton storageButton = ViewBindings.findChildViewById(rootView, id);
      if (storageButton == null) {
        break missingId;
      }
      return new StorageLayoutTabElementBinding(container, label, pieChart, storageButton);
    }
    // The message names the missing view by the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
