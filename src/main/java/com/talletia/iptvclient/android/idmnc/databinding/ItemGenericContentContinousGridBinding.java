/*
 * Binds the item_generic_content_continous_grid layout to five views under a ConstraintLayout
 * root: an ImageView, a CardView, a PosterViewGroup, a ProgressBar and a TextView. inflate builds
 * the tree and delegates to bind, which looks up each child by id in declaration order and throws
 * a NullPointerException naming the first absent id. Callers then reach the views through the
 * final public fields and place getRoot into their container.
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

public final class ItemGenericContentContinousGridBinding implements ViewBinding {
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

  private ItemGenericContentContinousGridBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGenericContentContinousGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentContinousGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root and only borrows parent for
    // layout params. Attaching is left to addView so that bind never receives the parent in place
    // of the root.
    View root = inflater.inflate(R.layout.item_generic_content_continous_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentContinousGridBinding bind(@NonNull View rootView) {
    int id;
    // All five lookups share one failure exit: breaking from this block skips the remaining
    // lookups and the constructor.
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

      // Example: if the first three views are found but progressPoster is not, id is
      // R.id.progressPoster at the break and txtMinutePoster is not searched.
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

      // The root is cast rather than looked up, so the layout's top element must be a
      // ConstraintLayout or this throws ClassCastException.
      return new ItemGenericContentContinousGridBinding((ConstraintLayout) rootView, buttonMore,
          posterCardView, posterView, progressPoster, txtMinutePoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
