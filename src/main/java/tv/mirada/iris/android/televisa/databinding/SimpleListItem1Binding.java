/*
 * The whole layout is a single TextView: the constructor stores it and getRoot hands back that
 * same view, which is the only view this binding reaches.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code simple_list_item_1.xml} layout
 */
public final class SimpleListItem1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public SimpleListItem1Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
