/*
 * Binds the views of the downloads capacity dialog to typed fields: a pie chart, used and free
 * percentages, a total, three used values and an accept button. There is no inflate method here,
 * so callers inflate the layout themselves. They hand its root to bind, which checks every view
 * and builds the binding.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.common.PieChart;

/**
 * A view binding for the {@code dialog_capacity_piechart_downloads.xml} layout.
 */
public final class DialogCapacityPiechartDownloadsBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView capacityFreePercentage;

  @NonNull
  public final PieChart capacityPiechart;

  @NonNull
  public final TextView capacityUsedPercentage;

  @NonNull
  public final RelativeLayout dialogButtonAccept;

  @NonNull
  public final TextView totalCapacity;

  @NonNull
  public final TextView used1Value;

  @NonNull
  public final TextView used2Value;

  @NonNull
  public final TextView used3Value;

  /**
   * When called through bind, every argument has been found in the layout and is non-null.
   */
  public DialogCapacityPiechartDownloadsBinding(@NonNull LinearLayout rootView, @NonNull TextView capacityFreePercentage, @NonNull PieChart capacityPiechart, @NonNull TextView capacityUsedPercentage, @NonNull RelativeLayout dialogButtonAccept, @NonNull TextView totalCapacity, @NonNull TextView used1Value, @NonNull TextView used2Value, @NonNull TextView used3Value) {
    this.rootView = rootView;
    this.capacityFreePercentage = capacityFreePercentage;
    this.capacityPiechart = capacityPiechart;
    this.capacityUsedPercentage = capacityUsedPercentage;
    this.dialogButtonAccept = dialogButtonAccept;
    this.totalCapacity = totalCapacity;
    this.used1Value = used1Value;
    this.used2Value = used2Value;
    this.used3Value = used3Value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated dialog_capacity_piechart_downloads layout; views marked @Nullable may be absent from it.
   */
  @NonNull
  public static DialogCapacityPiechartDownloadsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each lookup first stores its id, so a failed lookup breaks out with id naming the missing
    // view; the code after this block runs only then. The views are checked in this order and the
    // first missing one ends the search. A layout missing both used2_value and used3_value
    // therefore reports only used2_value.
    missingId: {
      id = R.id.capacity_free_percentage;
      TextView capacityFreePercentage = ViewBindings.findChildViewById(rootView, id);
      if (capacityFreePercentage == null) {
        break missingId;
      }

      id = R.id.capacity_piechart;
      PieChart capacityPiechart = ViewBindings.findChildViewById(rootView, id);
      if (capacityPiechart == null) {
        break missingId;
      }

      id = R.id.capacity_used_percentage;
      TextView capacityUsedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (capacityUsedPercentage == null) {
        break missingId;
      }

      id = R.id.dialog_button_accept;
      RelativeLayout dialogButtonAccept = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonAccept == null) {
        break missingId;
      }

      id = R.id.total_capacity;
      TextView totalCapacity = ViewBindings.findChildViewById(rootView, id);
      if (totalCapacity == null) {
        break missingId;
      }

      id = R.id.used1_value;
      TextView used1Value = ViewBindings.findChildViewById(rootView, id);
      if (used1Value == null) {
        break missingId;
      }

      id = R.id.used2_value;
      TextView used2Value = ViewBindings.findChildViewById(rootView, id);
      if (used2Value == null) {
        break missingId;
      }

      id = R.id.used3_value;
      TextView used3Value = ViewBindings.findChildViewById(rootView, id);
      if (used3Value == null) {
        break missingId;
      }

      // The cast requires rootView itself to be the layout's LinearLayout root; any other view
      // throws ClassCastException here.
      return new DialogCapacityPiechartDownloadsBinding((LinearLayout) rootView, capacityFreePercentage, capacityPiechart, capacityUsedPercentage, dialogButtonAccept, totalCapacity, used1Value, used2Value, used3Value);
    }
    // getResourceName gives the id's full name in the form package:id/entry, so the message ends
    // in, for example, id/total_capacity. A missing view is reported by throwing rather than by a
    // null return, so callers never get a partly bound dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
