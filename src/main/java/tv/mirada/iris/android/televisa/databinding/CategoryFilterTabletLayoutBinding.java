/*
 * Typed holder for category_filter_tablet_layout: a FrameLayout root with four SelectorView
 * controls and two buttons. bind resolves the six ids below the root in declaration order,
 * throwing with the full resource name of the first missing one. Otherwise the constructor stores
 * them in final public fields.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.common.SelectorView;

public final class CategoryFilterTabletLayoutBinding implements ViewBinding {
  /**
   * Private; exposed as FrameLayout through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectorView stbSelector;

  @NonNull
  public final SelectorView typeSelector;

  @NonNull
  public final SelectorView categorySelector;

  @NonNull
  public final SelectorView subcategorySelector;

  @NonNull
  public final Button catAlphaSort;

  @NonNull
  public final Button catNewestSort;

  public CategoryFilterTabletLayoutBinding(@NonNull FrameLayout rootView, @NonNull SelectorView stbSelector, @NonNull SelectorView typeSelector, @NonNull SelectorView categorySelector, @NonNull SelectorView subcategorySelector, @NonNull Button catAlphaSort, @NonNull Button catNewestSort) {
    this.rootView = rootView;
    this.stbSelector = stbSelector;
    this.typeSelector = typeSelector;
    this.categorySelector = categorySelector;
    this.subcategorySelector = subcategorySelector;
    this.catAlphaSort = catAlphaSort;
    this.catNewestSort = catNewestSort;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated category_filter_tablet_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static CategoryFilterTabletLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each miss breaks out of this block with id set, so control skips the return and reaches the
    // throw. Lookups search below the root only and return the first match in child order.
    missingId: {
      id = R.id.stbSelector;
      // A view with this id of another class throws ClassCastException on assignment.
      SelectorView stbSelector = ViewBindings.findChildViewById(rootView, id);
      if (stbSelector == null) {
        break missingId;
      }

      id = R.id.typeSelector;
      SelectorView typeSelector = ViewBindings.findChildViewById(rootView, id);
      if (typeSelector == null) {
        break missingId;
      }

      id = R.id.categorySelector;
      SelectorView categorySelector = ViewBindings.findChildViewById(rootView, id);
      if (categorySelector == null) {
        break missingId;
      }

      id = R.id.subcategorySelector;
      SelectorView subcategorySelector = ViewBindings.findChildViewById(rootView, id);
      if (subcategorySelector == null) {
        break missingId;
      }

      id = R.id.catAlphaSort;
      Button catAlphaSort = ViewBindings.findChildViewById(rootView, id);
      if (catAlphaSort == null) {
        break missingId;
      }

      id = R.id.catNewestSort;
      Button catNewestSort = ViewBindings.findChildViewById(rootView, id);
      if (catNewestSort == null) {
        break missingId;
      }

      // The root is cast last, so a non-FrameLayout root fails only after all six lookups succeed.
      return new CategoryFilterTabletLayoutBinding((FrameLayout) rootView, stbSelector, typeSelector, categorySelector, subcategorySelector, catAlphaSort, catNewestSort);
    }
    // Only reached through break; it names the first absent id, for example typeSelector if
    // stbSelector exists but typeSelector does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
