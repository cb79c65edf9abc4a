/*
 * Holds typed references to the twelve views of the fragment_epg layout, which is rooted at a
 * ConstraintLayout. bind looks up each id under the root in a fixed order and jumps to a
 * NullPointerException naming the first missing one. When none is missing it casts the root and
 * builds the binding. No field is optional: a null check follows every lookup, so each field is
 * non-null after bind.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView;
import tv.mirada.iris.android.androidcomponents.common.SelectorView;
import tv.mirada.iris.screens.tvepg.view.EPGViewImpl;

/**
 * A view binding for the {@code fragment_epg.xml} layout.
 */
public final class FragmentEpgBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot hands callers the layout class directly with no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelCatchupArrow;

  @NonNull
  public final IrisAutoCompleteTextView channelSearch;

  @NonNull
  public final SelectorView channelSelector;

  @NonNull
  public final EPGViewImpl epgView;

  @NonNull
  public final TextView errorCodeTextView;

  @NonNull
  public final ImageView errorMessageImageView;

  @NonNull
  public final TextView errorMessageTextView;

  /**
   * A ConstraintLayout Group, which is not drawn itself but sets the visibility of the views it
   * references, so those error widgets can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group errorView;

  @NonNull
  public final ProgressBar loadingMainLayoutSpinner;

  @NonNull
  public final TextView nowButton;

  @NonNull
  public final SelectorView timePeriodSelector;

  @NonNull
  public final TextView tonightButton;

  /**
   * Assigns the references as given, without null checks; only bind guarantees they are non-null.
   */
  public FragmentEpgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView channelCatchupArrow, @NonNull IrisAutoCompleteTextView channelSearch, @NonNull SelectorView channelSelector, @NonNull EPGViewImpl epgView, @NonNull TextView errorCodeTextView, @NonNull ImageView errorMessageImageView, @NonNull TextView errorMessageTextView, @NonNull Group errorView, @NonNull ProgressBar loadingMainLayoutSpinner, @NonNull TextView nowButton, @NonNull SelectorView timePeriodSelector, @NonNull TextView tonightButton) {
    this.rootView = rootView;
    this.channelCatchupArrow = channelCatchupArrow;
    this.channelSearch = channelSearch;
    this.channelSelector = channelSelector;
    this.epgView = epgView;
    this.errorCodeTextView = errorCodeTextView;
    this.errorMessageImageView = errorMessageImageView;
    this.errorMessageTextView = errorMessageTextView;
    this.errorView = errorView;
    this.loadingMainLayoutSpinner = loadingMainLayoutSpinner;
    this.nowButton = nowButton;
    this.timePeriodSelector = timePeriodSelector;
    this.tonightButton = tonightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root bind received, narrowed to ConstraintLayout.
    return rootView;
  }

  /**
   * Binds an inflated fragment_epg layout; views marked @Nullable may be absent from it.
   */
  @NonNull
  public static FragmentEpgBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // On each null the code breaks out of this block with id still holding the failed lookup,
    // which skips the return. The twelve checks run in field order, so the first missing view in
    // that order is the one reported.
    missingId: {
      id = R.id.channelCatchupArrow;
      ImageView channelCatchupArrow = ViewBindings.findChildViewById(rootView, id);
      if (channelCatchupArrow == null) {
        break missingId;
      }

      id = R.id.channelSearch;
      IrisAutoCompleteTextView channelSearch = ViewBindings.findChildViewById(rootView, id);
      if (channelSearch == null) {
        break missingId;
      }

      id = R.id.channelSelector;
      SelectorView channelSelector = ViewBindings.findChildViewById(rootView, id);
      if (channelSelector == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case, so an error message for
      // this view names epg_view rather than epgView.
      id = R.id.epg_view;
      EPGViewImpl epgView = ViewBindings.findChildViewById(rootView, id);
      if (epgView == null) {
        break missingId;
      }

      id = R.id.errorCodeTextView;
      TextView errorCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeTextView == null) {
        break missingId;
      }

      id = R.id.errorMessageImageView;
      ImageView errorMessageImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageImageView == null) {
        break missingId;
      }

      id = R.id.errorMessageTextView;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.errorView;
      Group errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingMainLayoutSpinner;
      ProgressBar loadingMainLayoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingMainLayoutSpinner == null) {
        break missingId;
      }

      // The same naming split applies here and to tonight_button below: a missing now button is
      // reported as package:id/now_button.
      id = R.id.now_button;
      TextView nowButton = ViewBindings.findChildViewById(rootView, id);
      if (nowButton == null) {
        break missingId;
      }

      id = R.id.timePeriodSelector;
      SelectorView timePeriodSelector = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodSelector == null) {
        break missingId;
      }

      id = R.id.tonight_button;
      TextView tonightButton = ViewBindings.findChildViewById(rootView, id);
      if (tonightButton == null) {
        break missingId;
      }

      // Reached only if all twelve views exist; the cast throws ClassCastException when the root
      // is not a ConstraintLayout.
      return new FragmentEpgBinding((ConstraintLayout) rootView, channelCatchupArrow, channelSearch, channelSelector, epgView, errorCodeTextView, errorMessageImageView, errorMessageTextView, errorView, loadingMainLayoutSpinner, nowButton, timePeriodSelector, tonightButton);
    }
    // getResourceName turns the int id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
