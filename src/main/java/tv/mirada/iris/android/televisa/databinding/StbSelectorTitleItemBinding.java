/*
 * Stores the LinearLayout root of the title item layout; getRoot returns it unchanged, and no
 * children are looked up or required.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code stb_selector_title_item.xml} layout
 */
public final class StbSelectorTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public StbSelectorTitleItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
