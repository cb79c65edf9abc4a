/*
 * Gives typed access to the views of the fragment_elements_phone_filters layout: a header, two
 * selector rows, and a sort section with a header and a radio group. Each selector row has a
 * container, a button, a title text and a value text. bind looks up all eleven ids beneath the
 * given root in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. Only when all eleven are present does it build the binding, which keeps the root for
 * getRoot and exposes the views as final public fields.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * A view binding for the {@code fragment_elements_phone_filters.xml} layout
 */
public final class FragmentElementsPhoneFiltersBinding implements ViewBinding {
  /**
   * Private because callers reach it through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView filtersHeader;

  /**
   * The subcategory row consists of this button, the title and value texts and the RelativeLayout
   * field below; the type row repeats the same four-part shape.
   */
  @NonNull
  public final Button selectorSubcategoryButton;

  @NonNull
  public final TextView selectorSubcategoryTitle;

  @NonNull
  public final TextView selectorSubcategoryValue;

  @NonNull
  public final Button selectorTypeButton;

  @NonNull
  public final TextView selectorTypeTitle;

  @NonNull
  public final TextView selectorTypeValue;

  @NonNull
  public final TextView sortByHeader;

  @NonNull
  public final RadioGroup sortByRadioGroup;

  @NonNull
  public final RelativeLayout subcategoryFilterRelativeLayout;

  @NonNull
  public final RelativeLayout typeFilterRelativeLayout;

  /**
   * Stores each reference as passed without validating it; only bind guarantees non-null values.
   */
  public FragmentElementsPhoneFiltersBinding(@NonNull FrameLayout rootView,
      @NonNull TextView filtersHeader, @NonNull Button selectorSubcategoryButton,
      @NonNull TextView selectorSubcategoryTitle, @NonNull TextView selectorSubcategoryValue,
      @NonNull Button selectorTypeButton, @NonNull TextView selectorTypeTitle,
      @NonNull TextView selectorTypeValue, @NonNull TextView sortByHeader,
      @NonNull RadioGroup sortByRadioGroup, @NonNull RelativeLayout subcategoryFilterRelativeLayout,
      @NonNull RelativeLayout typeFilterRelativeLayout) {
    this.rootView = rootView;
    this.filtersHeader = filtersHeader;
    this.selectorSubcategoryButton = selectorSubcategoryButton;
    this.selectorSubcategoryTitle = selectorSubcategoryTitle;
    this.selectorSubcategoryValue = selectorSubcategoryValue;
    this.selectorTypeButton = selectorTypeButton;
    this.selectorTypeTitle = selectorTypeTitle;
    this.selectorTypeValue = selectorTypeValue;
    this.sortByHeader = sortByHeader;
    this.sortByRadioGroup = sortByRadioGroup;
    this.subcategoryFilterRelativeLayout = subcategoryFilterRelativeLayout;
    this.typeFilterRelativeLayout = typeFilterRelativeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_elements_phone_filters layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentElementsPhoneFiltersBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the error when it is missing.
    int id;
    // Every lookup below breaks out of this block on null with id left at the failed view's id, so
    // control skips the return and reaches the throw after the block.
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest one,
      // starting here, is reported.
      id = R.id.filtersHeader;
      TextView filtersHeader = ViewBindings.findChildViewById(rootView, id);
      if (filtersHeader == null) {
        break missingId;
      }

      id = R.id.selectorSubcategoryButton;
      Button selectorSubcategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (selectorSubcategoryButton == null) {
        break missingId;
      }

      id = R.id.selectorSubcategoryTitle;
      TextView selectorSubcategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectorSubcategoryTitle == null) {
        break missingId;
      }

      id = R.id.selectorSubcategoryValue;
      TextView selectorSubcategoryValue = ViewBindings.findChildViewById(rootView, id);
      if (selectorSubcategoryValue == null) {
        break missingId;
      }

      id = R.id.selectorTypeButton;
      Button selectorTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectorTypeButton == null) {
        break missingId;
      }

      id = R.id.selectorTypeTitle;
      TextView selectorTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectorTypeTitle == null) {
        break missingId;
      }

      id = R.id.selectorTypeValue;
      TextView selectorTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (selectorTypeValue == null) {
        break missingId;
      }

      id = R.id.sortByHeader;
      TextView sortByHeader = ViewBindings.findChildViewById(rootView, id);
      if (sortByHeader == null) {
        break missingId;
      }

      // Only the group itself is bound; its individual radio buttons are not exposed as fields
      // here.
      id = R.id.sortByRadioGroup;
      RadioGroup sortByRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortByRadioGroup == null) {
        break missingId;
      }

      id = R.id.subcategoryFilterRelativeLayout;
      RelativeLayout subcategoryFilterRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryFilterRelativeLayout == null) {
        break missingId;
      }

      id = R.id.typeFilterRelativeLayout;
      RelativeLayout typeFilterRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeFilterRelativeLayout == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; casting the root throws ClassCastException
      // if it is not a FrameLayout.
      return new FragmentElementsPhoneFiltersBinding((FrameLayout) rootView, filtersHeader,
          selectorSubcategoryButton, selectorSubcategoryTitle, selectorSubcategoryValue,
          selectorTypeButton, selectorTypeTitle, selectorTypeValue, sortByHeader, sortByRadioGroup,
          subcategoryFilterRelativeLayout, typeFilterRelativeLayout);
    }
    // Converts the id into its full resource name, for example package:id/sortByHeader when the
    // sort header is missing, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
