/*
 * Binds the item_generic_content_categories layout, with a ConstraintLayout root, to its
 * PosterViewGroup and its title TextView. inflate creates the tree and calls bind, which looks up
 * posterView and then tv_title_category and throws for the first one absent. The returned instance
 * keeps these references in final fields.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class ItemGenericContentCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PosterViewGroup posterView;

  @NonNull
  public final TextView tvTitleCategory;

  private ItemGenericContentCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull PosterViewGroup posterView, @NonNull TextView tvTitleCategory) {
    this.rootView = rootView;
    this.posterView = posterView;
    this.tvTitleCategory = tvTitleCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericContentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate uses parent only for layout params and attaches through addView afterwards, so the
    // root given to bind is this layout's ConstraintLayout. attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_generic_content_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that failed.
    // If posterView is absent, tv_title_category is never looked up.
    missingId: {
      id = R.id.posterView;
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.tv_title_category;
      TextView tvTitleCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCategory == null) {
        break missingId;
      }

      return new ItemGenericContentCategoriesBinding((ConstraintLayout) rootView, posterView,
          tvTitleCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
