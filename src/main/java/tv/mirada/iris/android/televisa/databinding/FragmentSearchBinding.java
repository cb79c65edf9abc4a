/*
 * Wraps the root of an inflated layout with no bound children; bind looks nothing up, accepts any
 * View and never throws.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public FragmentSearchBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    return new FragmentSearchBinding(rootView);
  }
}
