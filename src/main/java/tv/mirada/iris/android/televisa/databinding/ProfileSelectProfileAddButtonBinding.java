/*
 * Inflates or wraps the root ConstraintLayout of the add-profile button layout; bind looks up no
 * child ids, so no missing-view exception can arise.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code profile_select_profile_add_button.xml} layout; only the root layout of the add-profile button
 */
public final class ProfileSelectProfileAddButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ProfileSelectProfileAddButtonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSelectProfileAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root is not attached and gets no LayoutParams from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSelectProfileAddButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the button root; addView below attaches it
    // only when asked and throws on a null parent.
    View root = inflater.inflate(R.layout.profile_select_profile_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_select_profile_add_button layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileSelectProfileAddButtonBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the root is not a ConstraintLayout.
    return new ProfileSelectProfileAddButtonBinding((ConstraintLayout) rootView);
  }
}
