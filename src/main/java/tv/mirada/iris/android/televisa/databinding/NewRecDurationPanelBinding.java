/*
 * Binds two NumberPickers from a FrameLayout-rooted panel, hours first, then minutes; bind throws
 * a NullPointerException naming the first absent id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class NewRecDurationPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding sets no range or value on the pickers; it only holds them.
   */
  @NonNull
  public final NumberPicker numberPickerHours;

  @NonNull
  public final NumberPicker numberPickerMinutes;

  public NewRecDurationPanelBinding(@NonNull FrameLayout rootView, @NonNull NumberPicker numberPickerHours, @NonNull NumberPicker numberPickerMinutes) {
    this.rootView = rootView;
    this.numberPickerHours = numberPickerHours;
    this.numberPickerMinutes = numberPickerMinutes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated new_rec_duration_panel layout; every view with an id in it is required.
   */
  @NonNull
  public static NewRecDurationPanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // findChildViewById searches below the root, casting each result to NumberPicker through the
    // local's type.
    missingId: {
      id = R.id.number_picker_hours;
      NumberPicker numberPickerHours = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHours == null) {
        break missingId;
      }

      id = R.id.number_picker_minutes;
      NumberPicker numberPickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMinutes == null) {
        break missingId;
      }

      // Reached only with both pickers found; the root must be a FrameLayout.
      return new NewRecDurationPanelBinding((FrameLayout) rootView, numberPickerHours, numberPickerMinutes);
    }
    // Example: if number_picker_hours is missing, id holds it and the minutes picker is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
