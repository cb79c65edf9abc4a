/*
 * Binds the item_generic_content_recomendation layout: a header ConstraintLayout, a RecyclerView
 * and two TextViews, found by ID below a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind. bind fills four fields by lookup and one, layoutItemRecommendation, straight
 * from the root. As a result, layoutItemRecommendation and getRoot return the same object. Any
 * missing child stops bind with an exception that names its ID.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemGenericContentRecomendationBinding implements ViewBinding {
  /**
   * Root of the layout. It is the same object stored in layoutItemRecommendation.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view with ID image_see_more_re must be a TextView or a subclass
   * of it.
   */
  @NonNull
  public final TextView imageSeeMoreRe;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Not looked up by ID. bind assigns the root itself here, so this field and getRoot refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout layoutItemRecommendation;

  /**
   * The RecyclerView with ID rv_re_content. Its adapter and layout manager are left for callers to
   * set.
   */
  @NonNull
  public final RecyclerView rvReContent;

  @NonNull
  public final TextView txtHomepageHeaderRe;

  /**
   * Used only by bind, once every child has been resolved.
   */
  private ItemGenericContentRecomendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageSeeMoreRe, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutItemRecommendation, @NonNull RecyclerView rvReContent,
      @NonNull TextView txtHomepageHeaderRe) {
    this.rootView = rootView;
    this.imageSeeMoreRe = imageSeeMoreRe;
    this.layoutHeader = layoutHeader;
    this.layoutItemRecommendation = layoutItemRecommendation;
    this.rvReContent = rvReContent;
    this.txtHomepageHeaderRe = txtHomepageHeaderRe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericContentRecomendationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentRecomendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, and attaching is done by addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_generic_content_recomendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentRecomendationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first null. Absent image_see_more_re and
      // rv_re_content report only image_see_more_re.
      id = R.id.image_see_more_re;
      TextView imageSeeMoreRe = ViewBindings.findChildViewById(rootView, id);
      if (imageSeeMoreRe == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // The root fills this slot with no search, so it can never be the missing view and id is not
      // updated for it.
      ConstraintLayout layoutItemRecommendation = (ConstraintLayout) rootView;

      id = R.id.rv_re_content;
      RecyclerView rvReContent = ViewBindings.findChildViewById(rootView, id);
      if (rvReContent == null) {
        break missingId;
      }

      id = R.id.txt_homepage_header_re;
      TextView txtHomepageHeaderRe = ViewBindings.findChildViewById(rootView, id);
      if (txtHomepageHeaderRe == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. A non-ConstraintLayout root already fails
      // at the earlier cast.
      return new ItemGenericContentRecomendationBinding((ConstraintLayout) rootView, imageSeeMoreRe,
          layoutHeader, layoutItemRecommendation, rvReContent, txtHomepageHeaderRe);
    }
    // id is the last ID tried. For example, a missing txt_homepage_header_re puts its resource
    // name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
