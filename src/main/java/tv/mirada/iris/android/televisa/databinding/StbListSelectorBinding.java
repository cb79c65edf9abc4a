/*
 * The layout's root is a ListView, which the constructor stores and getRoot returns as a ListView,
 * so callers can use ListView methods on it without a cast.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code stb_list_selector.xml} layout
 */
public final class StbListSelectorBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  public StbListSelectorBinding(@NonNull ListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }
}
