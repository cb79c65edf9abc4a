/*
 * Binds twelve child views of a FrameLayout-rooted filters dialog layout: four value TextViews,
 * two plain Views, two RadioButtons and four Buttons. bind resolves the ids in field order and
 * stops at the first absent one with a NullPointerException naming it; when all exist it casts the
 * root and the constructor stores the references. The class holds no state beyond these final
 * fields.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class MyContentFiltersDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView selectorStbValue;

  /**
   * These two are plain Views; bind only checks their presence.
   */
  @NonNull
  public final View contentFilterStbTitleText;

  @NonNull
  public final View contentFilterStbContentLayout;

  @NonNull
  public final TextView selectorTypeValue;

  @NonNull
  public final TextView selectorGenreValue;

  @NonNull
  public final TextView selectorSubgenreValue;

  /**
   * Two RadioButtons are bound individually; no RadioGroup is part of this binding.
   */
  @NonNull
  public final RadioButton radioButtonSortNewest;

  @NonNull
  public final RadioButton radioButtonSortAlpha;

  /**
   * The four Buttons are looked up last, after the texts and radio buttons.
   */
  @NonNull
  public final Button selectorStbButton;

  @NonNull
  public final Button selectorTypeButton;

  @NonNull
  public final Button selectorGenreButton;

  @NonNull
  public final Button selectorSubgenreButton;

  /**
   * Arguments follow the lookup order in bind, root first; the constructor checks none of them.
   */
  public MyContentFiltersDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView selectorStbValue, @NonNull View contentFilterStbTitleText, @NonNull View contentFilterStbContentLayout, @NonNull TextView selectorTypeValue, @NonNull TextView selectorGenreValue, @NonNull TextView selectorSubgenreValue, @NonNull RadioButton radioButtonSortNewest, @NonNull RadioButton radioButtonSortAlpha, @NonNull Button selectorStbButton, @NonNull Button selectorTypeButton, @NonNull Button selectorGenreButton, @NonNull Button selectorSubgenreButton) {
    this.rootView = rootView;
    this.selectorStbValue = selectorStbValue;
    this.contentFilterStbTitleText = contentFilterStbTitleText;
    this.contentFilterStbContentLayout = contentFilterStbContentLayout;
    this.selectorTypeValue = selectorTypeValue;
    this.selectorGenreValue = selectorGenreValue;
    this.selectorSubgenreValue = selectorSubgenreValue;
    this.radioButtonSortNewest = radioButtonSortNewest;
    this.radioButtonSortAlpha = radioButtonSortAlpha;
    this.selectorStbButton = selectorStbButton;
    this.selectorTypeButton = selectorTypeButton;
    this.selectorGenreButton = selectorGenreButton;
    this.selectorSubgenreButton = selectorSubgenreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated my_content_filters_dialog layout; every view with an id in it is required.
   */
  @NonNull
  public static MyContentFiltersDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // The lookups run in declaration order; the first null breaks out with id naming that view,
    // and the rest are skipped.
    missingId: {
      // findChildViewById searches below the root only; the local's TextView type casts the
      // result, throwing ClassCastException for another class.
      id = R.id.selector_stb_value;
      TextView selectorStbValue = ViewBindings.findChildViewById(rootView, id);
      if (selectorStbValue == null) {
        break missingId;
      }

      id = R.id.content_filter_stb_title_text;
      View contentFilterStbTitleText = ViewBindings.findChildViewById(rootView, id);
      if (contentFilterStbTitleText == null) {
        break missingId;
      }

      // Like the line above, a plain View lookup: any class passes, only a missing id fails.
      id = R.id.content_filter_stb_content_layout;
      View contentFilterStbContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFilterStbContentLayout == null) {
        break missingId;
      }

      id = R.id.selector_type_value;
      TextView selectorTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (selectorTypeValue == null) {
        break missingId;
      }

      id = R.id.selector_genre_value;
      TextView selectorGenreValue = ViewBindings.findChildViewById(rootView, id);
      if (selectorGenreValue == null) {
        break missingId;
      }

      id = R.id.selector_subgenre_value;
      TextView selectorSubgenreValue = ViewBindings.findChildViewById(rootView, id);
      if (selectorSubgenreValue == null) {
        break missingId;
      }

      // The two radio buttons are searched anywhere below the root, regardless of which group, if
      // any, contains them.
      id = R.id.radio_button_sort_newest;
      RadioButton radioButtonSortNewest = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSortNewest == null) {
        break missingId;
      }

      id = R.id.radio_button_sort_alpha;
      RadioButton radioButtonSortAlpha = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSortAlpha == null) {
        break missingId;
      }

      // Each Button local casts its lookup, so an ImageButton or other non-Button class under
      // these ids throws ClassCastException.
      id = R.id.selector_stb_button;
      Button selectorStbButton = ViewBindings.findChildViewById(rootView, id);
      if (selectorStbButton == null) {
        break missingId;
      }

      id = R.id.selector_type_button;
      Button selectorTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectorTypeButton == null) {
        break missingId;
      }

      id = R.id.selector_genre_button;
      Button selectorGenreButton = ViewBindings.findChildViewById(rootView, id);
      if (selectorGenreButton == null) {
        break missingId;
      }

      id = R.id.selector_subgenre_button;
      Button selectorSubgenreButton = ViewBindings.findChildViewById(rootView, id);
      if (selectorSubgenreButton == null) {
        break missingId;
      }

      // Reached only when all twelve views exist; the root must be a FrameLayout.
      return new MyContentFiltersDialogBinding((FrameLayout) rootView, selectorStbValue, contentFilterStbTitleText, contentFilterStbContentLayout, selectorTypeValue, selectorGenreValue, selectorSubgenreValue, radioButtonSortNewest, radioButtonSortAlpha, selectorStbButton, selectorTypeButton, selectorGenreButton, selectorSubgenreButton);
    }
    // Example: if selector_genre_value is missing, the first four lookups passed, id holds
    // R.id.selector_genre_value, and the remaining seven lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
