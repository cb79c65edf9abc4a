/*
 * Keeps the View root of one subscription list item and gives it back unchanged from getRoot; the
 * binding looks up no children.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding for the {@code subscription_list_item.xml} layout
 */
public final class SubscriptionListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public SubscriptionListItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
