package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the make-recording dialog layout; it declares no views of its own.
 */
public final class MakeRecordingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public MakeRecordingDialogLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated make_recording_dialog_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static MakeRecordingDialogLayoutBinding bind(@NonNull View rootView) {
    return new MakeRecordingDialogLayoutBinding(rootView);
  }
}
