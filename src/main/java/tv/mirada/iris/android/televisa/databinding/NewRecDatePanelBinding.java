/*
 * Binds a DatePicker, a TimePicker and two RelativeLayouts from a FrameLayout-rooted panel. bind
 * searches the pickers first, then the two frames, throwing a NullPointerException naming the
 * first absent id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class NewRecDatePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TimePicker timePicker;

  /**
   * The frames are RelativeLayouts found separately from the pickers; bind does not check that a
   * picker sits inside its frame.
   */
  @NonNull
  public final RelativeLayout frameDatePicker;

  @NonNull
  public final RelativeLayout frameTimePicker;

  public NewRecDatePanelBinding(@NonNull FrameLayout rootView, @NonNull DatePicker datePicker, @NonNull TimePicker timePicker, @NonNull RelativeLayout frameDatePicker, @NonNull RelativeLayout frameTimePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.timePicker = timePicker;
    this.frameDatePicker = frameDatePicker;
    this.frameTimePicker = frameTimePicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated new_rec_date_panel layout; every view with an id in it is required.
   */
  @NonNull
  public static NewRecDatePanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each failing lookup breaks out with id naming it; the rest are skipped.
    missingId: {
      id = R.id.datePicker;
      // The DatePicker local casts the result; any other class with this id throws
      // ClassCastException.
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.frameDatePicker;
      RelativeLayout frameDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (frameDatePicker == null) {
        break missingId;
      }

      id = R.id.frameTimePicker;
      RelativeLayout frameTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (frameTimePicker == null) {
        break missingId;
      }

      // Root cast to FrameLayout after all four lookups pass.
      return new NewRecDatePanelBinding((FrameLayout) rootView, datePicker, timePicker, frameDatePicker, frameTimePicker);
    }
    // Example: with datePicker present and timePicker absent, id is R.id.timePicker and neither
    // frame is searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
