/*
 * Binds the item_generic_content_original_grid layout, under a ConstraintLayout root, to two
 * Buttons, a LinearLayout and a PosterViewGroup. inflate builds the tree and hands it to bind,
 * which resolves these four children by id in a fixed order and throws a NullPointerException
 * naming the first one absent. The returned object keeps the views in final public fields.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class ItemGenericContentOriginalGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddToWatchlistOri;

  @NonNull
  public final Button btnPlayOri;

  @NonNull
  public final LinearLayout lLButtonOriGrid;

  @NonNull
  public final PosterViewGroup posterView;

  private ItemGenericContentOriginalGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddToWatchlistOri, @NonNull Button btnPlayOri,
      @NonNull LinearLayout lLButtonOriGrid, @NonNull PosterViewGroup posterView) {
    this.rootView = rootView;
    this.btnAddToWatchlistOri = btnAddToWatchlistOri;
    this.btnPlayOri = btnPlayOri;
    this.lLButtonOriGrid = lLButtonOriGrid;
    this.posterView = posterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericContentOriginalGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentOriginalGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate keeps attachToRoot false so that bind receives this layout's own root. parent only
    // lends layout params, and the addView step requires it to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_generic_content_original_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentOriginalGridBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the remaining lookups and the constructor, and id keeps the
    // value assigned just before the failed lookup.
    missingId: {
      id = R.id.btn_add_to_watchlist_ori;
      Button btnAddToWatchlistOri = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToWatchlistOri == null) {
        break missingId;
      }

      id = R.id.btn_play_ori;
      Button btnPlayOri = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayOri == null) {
        break missingId;
      }

      // Example: if both buttons are present but lL_button_ori_grid is absent, id is
      // R.id.lL_button_ori_grid when the break happens, and posterView is not searched.
      id = R.id.lL_button_ori_grid;
      LinearLayout lLButtonOriGrid = ViewBindings.findChildViewById(rootView, id);
      if (lLButtonOriGrid == null) {
        break missingId;
      }

      id = R.id.posterView;
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      return new ItemGenericContentOriginalGridBinding((ConstraintLayout) rootView,
          btnAddToWatchlistOri, btnPlayOri, lLButtonOriGrid, posterView);
    }
    // getResourceName turns the integer id into its full resource name, so the exception text
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
