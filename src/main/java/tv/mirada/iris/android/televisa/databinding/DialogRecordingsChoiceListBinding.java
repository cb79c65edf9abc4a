/*
 * Binding for dialog_recordings_choice_list that holds only its FrameLayout root. bind performs no
 * lookups and just casts the root, throwing ClassCastException if the root is of another class.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.talletia.iptvclient.android.idmnc.R;

public final class DialogRecordingsChoiceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public DialogRecordingsChoiceListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordingsChoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordingsChoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The view is added by hand
    // when asked, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_recordings_choice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated dialog_recordings_choice_list layout; every view with an id in it is required.
   */
  @NonNull
  public static DialogRecordingsChoiceListBinding bind(@NonNull View rootView) {
    return new DialogRecordingsChoiceListBinding((FrameLayout) rootView);
  }
}
