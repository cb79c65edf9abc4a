/*
 * Wraps a layout whose root is itself a TextView; there are no child lookups.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ManageRecordingDialogItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public ManageRecordingDialogItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated manage_recording_dialog_item layout; every view with an id in it is required.
   */
  @NonNull
  public static ManageRecordingDialogItemBinding bind(@NonNull View rootView) {
    // The root is cast to TextView, so any other root class throws ClassCastException; otherwise
    // bind cannot fail.
    return new ManageRecordingDialogItemBinding((TextView) rootView);
  }
}
