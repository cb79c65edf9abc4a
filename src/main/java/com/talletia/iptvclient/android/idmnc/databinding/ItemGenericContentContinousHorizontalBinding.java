/*
 * Binds the item_generic_content_continous_horizontal layout, under a ConstraintLayout root, to
 * the same five view ids and types as the grid continous item: an ImageView, a CardView, a
 * PosterViewGroup, a ProgressBar and a TextView. inflate builds the tree from this layout and
 * passes it to bind, which resolves the children by id in a fixed order. The first absent view
 * ends binding with a NullPointerException naming its id. The returned object exposes the views
 * through final fields set once by the private constructor.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class ItemGenericContentContinousHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonMore;

  @NonNull
  public final CardView posterCardView;

  @NonNull
  public final PosterViewGroup posterView;

  @NonNull
  public final ProgressBar progressPoster;

  @NonNull
  public final TextView txtMinutePoster;

  private ItemGenericContentContinousHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonMore, @NonNull CardView posterCardView,
      @NonNull PosterViewGroup posterView, @NonNull ProgressBar progressPoster,
      @NonNull TextView txtMinutePoster) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.posterCardView = posterCardView;
    this.posterView = posterView;
    this.progressPoster = progressPoster;
    this.txtMinutePoster = txtMinutePoster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericContentContinousHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no layout params
    // derived from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentContinousHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than parent, which bind
    // requires. addView then attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_generic_content_continous_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentContinousHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it holds exactly the id that was not found.
    missingId: {
      id = R.id.button_more;
      ImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.posterCardView;
      CardView posterCardView = ViewBindings.findChildViewById(rootView, id);
      if (posterCardView == null) {
        break missingId;
      }

      id = R.id.posterView;
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.progressPoster;
      ProgressBar progressPoster = ViewBindings.findChildViewById(rootView, id);
      if (progressPoster == null) {
        break missingId;
      }

      id = R.id.txtMinutePoster;
      TextView txtMinutePoster = ViewBindings.findChildViewById(rootView, id);
      if (txtMinutePoster == null) {
        break missingId;
      }

      return new ItemGenericContentContinousHorizontalBinding((ConstraintLayout) rootView,
          buttonMore, posterCardView, posterView, progressPoster, txtMinutePoster);
    }
    // For instance, a layout lacking txtMinutePoster fails after four successful lookups, with id
    // equal to R.id.txtMinutePoster and that resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
