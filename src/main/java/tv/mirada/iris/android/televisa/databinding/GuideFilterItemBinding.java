package tv.mirada.iris.android.televisa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView;

/**
 * Holds one guide filter row.
 */
public final class GuideFilterItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Only the root view is stored; the filter input passed in cannot be reached through this
   * binding.
   */
  public GuideFilterItemBinding(@NonNull View rootView,
      @NonNull IrisAutoCompleteTextView filterInput) {
    this.rootView = rootView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
