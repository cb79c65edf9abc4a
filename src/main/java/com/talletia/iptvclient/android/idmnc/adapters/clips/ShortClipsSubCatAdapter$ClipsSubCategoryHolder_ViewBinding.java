/*
 * Looks up by id the six view fields of a sub-category row holder from its inflated row and stores
 * them on the holder. unbind later nulls the same fields. Each instance serves one holder and can
 * be unbound only once.
 */
package com.talletia.iptvclient.android.idmnc.adapters.clips;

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

public class ShortClipsSubCatAdapter$ClipsSubCategoryHolder_ViewBinding implements Unbinder {
  private ShortClipsSubCatAdapter.ClipsSubCategoryHolder target;

  /**
   * Must run on the UI thread, because it touches views.
   */
  @UiThread
  public ShortClipsSubCatAdapter$ClipsSubCategoryHolder_ViewBinding(
      ShortClipsSubCatAdapter.ClipsSubCategoryHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. The row layout must therefore contain all six ids with the matching view
    // classes.
    target.sectionContent = Utils.findRequiredViewAsType(source, R.id.section_content, "field 'sectionContent'", RelativeLayout.class);
    target.sectionHeader = Utils.findRequiredViewAsType(source, R.id.header_section, "field 'sectionHeader'", RelativeLayout.class);
    target.textSubCategory = Utils.findRequiredViewAsType(source, R.id.text_sub_category_vod, "field 'textSubCategory'", TextView.class);
    target.imageSeeMore = Utils.findRequiredViewAsType(source, R.id.image_see_more, "field 'imageSeeMore'", ImageView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerContent'", RecyclerView.class);
    target.progressBarContent = Utils.findRequiredViewAsType(source, R.id.content_progress_bar, "field 'progressBarContent'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortClipsSubCatAdapter.ClipsSubCategoryHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.sectionContent = null;
    target.sectionHeader = null;
    target.textSubCategory = null;
    target.imageSeeMore = null;
    target.recyclerContent = null;
    target.progressBarContent = null;
  }
}
