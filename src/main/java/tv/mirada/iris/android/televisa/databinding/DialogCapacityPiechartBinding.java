/*
 * Typed holder for dialog_capacity_piechart: a FrameLayout root with six texts, a PieChart, a
 * RelativeLayout under dialog_button_accept and a title text. bind resolves the nine ids in order
 * below the root and throws with the name of the first absent one. Otherwise it builds the object
 * with final public fields.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.common.PieChart;

public final class DialogCapacityPiechartBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pvrCapacityHours;

  @NonNull
  public final TextView pvrCapacityRecordedHours;

  @NonNull
  public final TextView pvrCapacityScheduledHours;

  @NonNull
  public final TextView pvrCapacityFreeHours;

  @NonNull
  public final TextView capacityFreePercentage;

  @NonNull
  public final TextView capacityUsedPercentage;

  @NonNull
  public final PieChart capacityPiechart;

  /**
   * Bound as a RelativeLayout, so the layout's view under this id must be one.
   */
  @NonNull
  public final RelativeLayout dialogButtonAccept;

  @NonNull
  public final TextView titleStorageDialog;

  /**
   * Stores the ten references unchecked; only bind guarantees that none is null.
   */
  public DialogCapacityPiechartBinding(@NonNull FrameLayout rootView, @NonNull TextView pvrCapacityHours, @NonNull TextView pvrCapacityRecordedHours, @NonNull TextView pvrCapacityScheduledHours, @NonNull TextView pvrCapacityFreeHours, @NonNull TextView capacityFreePercentage, @NonNull TextView capacityUsedPercentage, @NonNull PieChart capacityPiechart, @NonNull RelativeLayout dialogButtonAccept, @NonNull TextView titleStorageDialog) {
    this.rootView = rootView;
    this.pvrCapacityHours = pvrCapacityHours;
    this.pvrCapacityRecordedHours = pvrCapacityRecordedHours;
    this.pvrCapacityScheduledHours = pvrCapacityScheduledHours;
    this.pvrCapacityFreeHours = pvrCapacityFreeHours;
    this.capacityFreePercentage = capacityFreePercentage;
    this.capacityUsedPercentage = capacityUsedPercentage;
    this.capacityPiechart = capacityPiechart;
    this.dialogButtonAccept = dialogButtonAccept;
    this.titleStorageDialog = titleStorageDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated dialog_capacity_piechart layout; every view with an id in it is required.
   */
  @NonNull
  public static DialogCapacityPiechartBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null lookup breaks out of this block with id holding the failing id, so the return is
    // skipped. findChildViewById searches descendants of the root, not the root itself, and takes
    // the first match in child order. For a root that is not a ViewGroup, every lookup yields
    // null.
    missingId: {
      id = R.id.pvr_capacity_hours;
      TextView pvrCapacityHours = ViewBindings.findChildViewById(rootView, id);
      if (pvrCapacityHours == null) {
        break missingId;
      }

      id = R.id.pvr_capacity_recorded_hours;
      TextView pvrCapacityRecordedHours = ViewBindings.findChildViewById(rootView, id);
      if (pvrCapacityRecordedHours == null) {
        break missingId;
      }

      id = R.id.pvr_capacity_scheduled_hours;
      TextView pvrCapacityScheduledHours = ViewBindings.findChildViewById(rootView, id);
      if (pvrCapacityScheduledHours == null) {
        break missingId;
      }

      id = R.id.pvr_capacity_free_hours;
      TextView pvrCapacityFreeHours = ViewBindings.findChildViewById(rootView, id);
      if (pvrCapacityFreeHours == null) {
        break missingId;
      }

      id = R.id.capacity_free_percentage;
      TextView capacityFreePercentage = ViewBindings.findChildViewById(rootView, id);
      if (capacityFreePercentage == null) {
        break missingId;
      }

      id = R.id.capacity_used_percentage;
      TextView capacityUsedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (capacityUsedPercentage == null) {
        break missingId;
      }

      id = R.id.capacity_piechart;
      // A view with this id that is not a PieChart throws ClassCastException on assignment.
      PieChart capacityPiechart = ViewBindings.findChildViewById(rootView, id);
      if (capacityPiechart == null) {
        break missingId;
      }

      id = R.id.dialog_button_accept;
      RelativeLayout dialogButtonAccept = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonAccept == null) {
        break missingId;
      }

      id = R.id.title_storage_dialog;
      TextView titleStorageDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleStorageDialog == null) {
        break missingId;
      }

      // The root is cast after all nine lookups, so a non-FrameLayout root fails only here.
      return new DialogCapacityPiechartBinding((FrameLayout) rootView, pvrCapacityHours, pvrCapacityRecordedHours, pvrCapacityScheduledHours, pvrCapacityFreeHours, capacityFreePercentage, capacityUsedPercentage, capacityPiechart, dialogButtonAccept, titleStorageDialog);
    }
    // Reached only by break. If pvr_capacity_free_hours and capacity_used_percentage were both
    // absent, pvr_capacity_free_hours would be named, as it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
