/*
 * Connects a category row holder to the six views its row needs. Each view is found by id under
 * source and must exist with the declared type, or the lookup throws with the quoted field name.
 * unbind nulls every field once and throws on a repeat call.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class SubCategoryAdapter$SubCategoryHolder_ViewBinding implements Unbinder {
  private SubCategoryAdapter.SubCategoryHolder target;

  @UiThread
  public SubCategoryAdapter$SubCategoryHolder_ViewBinding(
      SubCategoryAdapter.SubCategoryHolder target, View source) {
    // Stored so that unbind can later reach the same holder.
    this.target = target;

    target.sectionContent = Utils.findRequiredViewAsType(source, R.id.section_content, "field 'sectionContent'", RelativeLayout.class);
    target.sectionHeader = Utils.findRequiredViewAsType(source, R.id.header_section, "field 'sectionHeader'", RelativeLayout.class);
    target.textSubCategory = Utils.findRequiredViewAsType(source, R.id.text_sub_category_vod, "field 'textSubCategory'", TextView.class);
    target.imageSeeMore = Utils.findRequiredViewAsType(source, R.id.image_see_more, "field 'imageSeeMore'", ImageView.class);
    // The inner list must be a RecyclerView, because the holder sets a layout manager and
    // decoration on it.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerContent'", RecyclerView.class);
    target.progressBarContent = Utils.findRequiredViewAsType(source, R.id.content_progress_bar, "field 'progressBarContent'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryAdapter.SubCategoryHolder target = this.target;
    // A repeat call throws because target was cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionContent = null;
    target.sectionHeader = null;
    target.textSubCategory = null;
    target.imageSeeMore = null;
    target.recyclerContent = null;
    target.progressBarContent = null;
  }
}
