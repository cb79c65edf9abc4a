/*
 * Gives typed access to the views of the item_homepage_default layout, so callers don't repeat id
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child by id, stops at the first one that is missing, and only then calls the
 * private constructor. bind can also be called on a view that was inflated elsewhere, as long as
 * it has the same children. All fields are final and set once, so an instance always refers to one
 * fixed view tree.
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

public final class ItemHomepageDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imageSeeMore;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * This is the same object as rootView: bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout layoutItemHomepage;

  @NonNull
  public final RecyclerView rvHomepageContent;

  @NonNull
  public final TextView txtHomepageHeader;

  private ItemHomepageDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageSeeMore, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutItemHomepage, @NonNull RecyclerView rvHomepageContent,
      @NonNull TextView txtHomepageHeader) {
    this.rootView = rootView;
    this.imageSeeMore = imageSeeMore;
    this.layoutHeader = layoutHeader;
    this.layoutItemHomepage = layoutItemHomepage;
    this.rvHomepageContent = rvHomepageContent;
    this.txtHomepageHeader = txtHomepageHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout params in the XML root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params. Attaching happens
    // through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_homepage_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageDefaultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The labeled block returns when every lookup succeeds. Any null result breaks out while id
    // still holds the id that failed, so lookups run in the order written and only the first
    // missing view is named.
    missingId: {
      id = R.id.image_see_more;
      TextView imageSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (imageSeeMore == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Casting happens after the first two lookups. A root that is not a ConstraintLayout but
      // also lacks image_see_more fails with the missing-view error, not a ClassCastException.
      ConstraintLayout layoutItemHomepage = (ConstraintLayout) rootView;

      id = R.id.rv_homepage_content;
      RecyclerView rvHomepageContent = ViewBindings.findChildViewById(rootView, id);
      if (rvHomepageContent == null) {
        break missingId;
      }

      id = R.id.txt_homepage_header;
      TextView txtHomepageHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHomepageHeader == null) {
        break missingId;
      }

      return new ItemHomepageDefaultBinding((ConstraintLayout) rootView, imageSeeMore, layoutHeader,
          layoutItemHomepage, rvHomepageContent, txtHomepageHeader);
    }
    // getResourceName turns the numeric id into its package:type/name form, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
