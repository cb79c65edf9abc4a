/*
 * Binds the homepage category section: a RelativeLayout root holding a progress bar, a guideline,
 * a header, a see-more label, an image, a RecyclerView for the content list and a subcategory
 * label. bind resolves six children by ID, then takes the root itself as sectionContent without
 * any lookup, then resolves the last label. The first absent child ends the chain with a
 * NullPointerException naming its ID. Because sectionContent and the root are one object, a change
 * made through either field shows in the other.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemHolderCategoryHomepageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar contentProgressBar;

  @NonNull
  public final Guideline guidelineThematic;

  /**
   * A RelativeLayout found inside the root, distinct from sectionContent, which is the root
   * itself.
   */
  @NonNull
  public final RelativeLayout headerSection;

  /**
   * Typed and cast as a TextView, so the layout element with this ID must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView imageSeeMore;

  @NonNull
  public final ImageView imgTextThematic;

  @NonNull
  public final RecyclerView recyclerContentList;

  /**
   * The same object as rootView, so getRoot() and sectionContent are interchangeable.
   */
  @NonNull
  public final RelativeLayout sectionContent;

  @NonNull
  public final TextView textSubCategoryVod;

  /**
   * Stores the arguments as given; being private, it is reached only through bind.
   */
  private ItemHolderCategoryHomepageBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar contentProgressBar, @NonNull Guideline guidelineThematic,
      @NonNull RelativeLayout headerSection, @NonNull TextView imageSeeMore,
      @NonNull ImageView imgTextThematic, @NonNull RecyclerView recyclerContentList,
      @NonNull RelativeLayout sectionContent, @NonNull TextView textSubCategoryVod) {
    this.rootView = rootView;
    this.contentProgressBar = contentProgressBar;
    this.guidelineThematic = guidelineThematic;
    this.headerSection = headerSection;
    this.imageSeeMore = imageSeeMore;
    this.imgTextThematic = imgTextThematic;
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
  public static ItemHolderCategoryHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderCategoryHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root; attaching is a separate step below.
    View root = inflater.inflate(R.layout.item_holder_category_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderCategoryHomepageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_progress_bar;
      ProgressBar contentProgressBar = (ProgressBar) rootView.findViewById(id);
      if (contentProgressBar == null) {
        break missingId;
      }

      // A Guideline is a View, so it is found by ID like any other child.
      id = R.id.guidelineThematic;
      Guideline guidelineThematic = (Guideline) rootView.findViewById(id);
      if (guidelineThematic == null) {
        break missingId;
      }

      id = R.id.header_section;
      RelativeLayout headerSection = (RelativeLayout) rootView.findViewById(id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.image_see_more;
      TextView imageSeeMore = (TextView) rootView.findViewById(id);
      if (imageSeeMore == null) {
        break missingId;
      }

      id = R.id.imgTextThematic;
      ImageView imgTextThematic = (ImageView) rootView.findViewById(id);
      if (imgTextThematic == null) {
        break missingId;
      }

      id = R.id.recycler_content_list;
      RecyclerView recyclerContentList = (RecyclerView) rootView.findViewById(id);
      if (recyclerContentList == null) {
        break missingId;
      }

      // The root view itself is the content section.
      RelativeLayout sectionContent = (RelativeLayout) rootView;

      // Looked up after the root alias, so a missing text_sub_category_vod is the last failure
      // bind can report.
      id = R.id.text_sub_category_vod;
      TextView textSubCategoryVod = (TextView) rootView.findViewById(id);
      if (textSubCategoryVod == null) {
        break missingId;
      }

      // This cast repeats the one made for sectionContent; it cannot fail here, because a wrong
      // root class would already have thrown ClassCastException before text_sub_category_vod was
      // looked up.
      return new ItemHolderCategoryHomepageBinding((RelativeLayout) rootView, contentProgressBar,
          guidelineThematic, headerSection, imageSeeMore, imgTextThematic, recyclerContentList,
          sectionContent, textSubCategoryVod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
