/*
 * Binds the category section layout into typed final fields. The RelativeLayout root holds a
 * header, a sub-category text, a "see more" text, a progress bar and a RecyclerView. Callers
 * inflate or bind once and then work with the fields directly, for example attaching an adapter to
 * recyclerContentList. sectionContent and the root are the same view object.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemHolderCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar contentProgressBar;

  @NonNull
  public final RelativeLayout headerSection;

  @NonNull
  public final TextView imageSeeMore;

  @NonNull
  public final RecyclerView recyclerContentList;

  /**
   * This is the same object that getRoot returns. bind fills it from the root cast rather than
   * from a lookup.
   */
  @NonNull
  public final RelativeLayout sectionContent;

  @NonNull
  public final TextView textSubCategoryVod;

  private ItemHolderCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar contentProgressBar, @NonNull RelativeLayout headerSection,
      @NonNull TextView imageSeeMore, @NonNull RecyclerView recyclerContentList,
      @NonNull RelativeLayout sectionContent, @NonNull TextView textSubCategoryVod) {
    this.rootView = rootView;
    this.contentProgressBar = contentProgressBar;
    this.headerSection = headerSection;
    this.imageSeeMore = imageSeeMore;
    this.recyclerContentList = recyclerContentList;
    this.sectionContent = sectionContent;
    this.textSubCategoryVod = textSubCategoryVod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params apply even when the root is not attached. Attachment happens only
    // when asked for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_holder_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderCategoryBinding bind(@NonNull View rootView) {

    int id;
    // There are five id lookups in field order, and the first null breaks out with id set to it.
    // The root-based sectionContent is the only field that cannot fail here.
    missingId: {
      id = R.id.content_progress_bar;
      ProgressBar contentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentProgressBar == null) {
        break missingId;
      }

      id = R.id.header_section;
      RelativeLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.image_see_more;
      TextView imageSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (imageSeeMore == null) {
        break missingId;
      }

      id = R.id.recycler_content_list;
      RecyclerView recyclerContentList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContentList == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root's own id would never
      // match. The section view is therefore taken by casting the root, with no null check.
      RelativeLayout sectionContent = (RelativeLayout) rootView;

      id = R.id.text_sub_category_vod;
      TextView textSubCategoryVod = ViewBindings.findChildViewById(rootView, id);
      if (textSubCategoryVod == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for sectionContent. Both refer to the
      // same RelativeLayout, and a different root type throws ClassCastException.
      return new ItemHolderCategoryBinding((RelativeLayout) rootView, contentProgressBar,
          headerSection, imageSeeMore, recyclerContentList, sectionContent, textSubCategoryVod);
    }
    // The reported name comes from the last id assigned. If text_sub_category_vod is absent, the
    // message ends in ":id/text_sub_category_vod".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
