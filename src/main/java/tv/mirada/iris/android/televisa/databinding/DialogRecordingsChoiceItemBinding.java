package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a recordings choice item.
 */
public final class DialogRecordingsChoiceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public DialogRecordingsChoiceItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated dialog_recordings_choice_item layout; every view with an id in it is required.
   */
  @NonNull
  public static DialogRecordingsChoiceItemBinding bind(@NonNull View rootView) {
    return new DialogRecordingsChoiceItemBinding((FrameLayout) rootView);
  }
}
