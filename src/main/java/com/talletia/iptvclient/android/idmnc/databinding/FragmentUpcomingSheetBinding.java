/*
 * Gives typed access to the ten child views of the fragment_upcoming_sheet layout, whose root is a
 * ConstraintLayout. Both inflate overloads hand the inflated tree to bind, which resolves the ten
 * ids one at a time, in the same order as the fields, and builds the binding only when every
 * lookup returned a view. The play control is typed as a LinearLayout rather than a Button, and
 * the poster slot as the app's PosterViewGroup, so callers reach them through those types.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class FragmentUpcomingSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final LinearLayout contentBottomSheet;

  @NonNull
  public final PosterViewGroup imgUpcoming;

  @NonNull
  public final LinearLayout layoutChannel;

  @NonNull
  public final ImageView lineBottomSheet;

  @NonNull
  public final TextView txtChannel;

  @NonNull
  public final TextView txtCountdownTimer;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance carries ten non-null children that bind has already found.
   */
  private FragmentUpcomingSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnPlay, @NonNull LinearLayout contentBottomSheet,
      @NonNull PosterViewGroup imgUpcoming, @NonNull LinearLayout layoutChannel,
      @NonNull ImageView lineBottomSheet, @NonNull TextView txtChannel,
      @NonNull TextView txtCountdownTimer, @NonNull TextView txtDate,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.contentBottomSheet = contentBottomSheet;
    this.imgUpcoming = imgUpcoming;
    this.layoutChannel = layoutChannel;
    this.lineBottomSheet = lineBottomSheet;
    this.txtChannel = txtChannel;
    this.txtCountdownTimer = txtCountdownTimer;
    this.txtDate = txtDate;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the returned root has no parent-derived
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the explicit addView below controls attachment;
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_upcoming_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingSheetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null. For instance, if txtChannel resolves but txt_countdown_timer
    // does not, the error names txt_countdown_timer and the last three ids are skipped.
    missingId: {
      id = R.id.btn_play;
      LinearLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.content_bottom_sheet;
      LinearLayout contentBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomSheet == null) {
        break missingId;
      }

      id = R.id.img_upcoming;
      // Typed as PosterViewGroup, so the view with this id must be that class or a subclass for
      // the binding to hold it.
      PosterViewGroup imgUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (imgUpcoming == null) {
        break missingId;
      }

      id = R.id.layout_channel;
      LinearLayout layoutChannel = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannel == null) {
        break missingId;
      }

      id = R.id.line_bottom_sheet;
      ImageView lineBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (lineBottomSheet == null) {
        break missingId;
      }

      // These ids mix camelCase (txtChannel, txtDate, txtTitle) with snake_case ones, so each must
      // match the layout's id exactly as written here.
      id = R.id.txtChannel;
      TextView txtChannel = ViewBindings.findChildViewById(rootView, id);
      if (txtChannel == null) {
        break missingId;
      }

      id = R.id.txt_countdown_timer;
      TextView txtCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdownTimer == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only with all ten views resolved; the cast requires the root to be a
      // ConstraintLayout and throws a ClassCastException otherwise.
      return new FragmentUpcomingSheetBinding((ConstraintLayout) rootView, btnPlay,
          contentBottomSheet, imgUpcoming, layoutChannel, lineBottomSheet, txtChannel,
          txtCountdownTimer, txtDate, txtDescription, txtTitle);
    }
    // id still holds the lookup that broke out of the block, and getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
