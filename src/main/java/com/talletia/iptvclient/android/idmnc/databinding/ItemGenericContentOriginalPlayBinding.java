/*
 * Holds direct references to the views of the item_generic_content_original_play layout, so
 * callers reach them without searching the tree again. Both inflate overloads build the view tree
 * and pass its root to bind. bind resolves the four required children by ID and calls the private
 * constructor only when all of them exist. bind can also be called on a root that was inflated
 * elsewhere. Each field is final and set once, so a returned binding never holds a null view.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class ItemGenericContentOriginalPlayBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is exposed only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Button with ID btn_play_ori. Like the other public fields, it is found somewhere below the
   * root.
   */
  @NonNull
  public final Button btnPlayOri;

  @NonNull
  public final RelativeLayout lLButtonOri;

  @NonNull
  public final PosterViewGroup posterView;

  @NonNull
  public final ProgressBar progressBarPlayOri;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private ItemGenericContentOriginalPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPlayOri, @NonNull RelativeLayout lLButtonOri,
      @NonNull PosterViewGroup posterView, @NonNull ProgressBar progressBarPlayOri) {
    this.rootView = rootView;
    this.btnPlayOri = btnPlayOri;
    this.lLButtonOri = lLButtonOri;
    this.posterView = posterView;
    this.progressBarPlayOri = progressBarPlayOri;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericContentOriginalPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentOriginalPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params are applied to the root, but attaching is
    // done by hand below. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_generic_content_original_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentOriginalPlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_play_ori;
      Button btnPlayOri = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayOri == null) {
        break missingId;
      }

      id = R.id.lL_button_ori;
      RelativeLayout lLButtonOri = ViewBindings.findChildViewById(rootView, id);
      if (lLButtonOri == null) {
        break missingId;
      }

      id = R.id.posterView;
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.progress_bar_play_ori;
      ProgressBar progressBarPlayOri = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPlayOri == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ItemGenericContentOriginalPlayBinding((ConstraintLayout) rootView, btnPlayOri,
          lLButtonOri, posterView, progressBarPlayOri);
    }
    // id still holds the ID whose lookup failed. For example, if posterView is absent, it is
    // R.id.posterView, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
