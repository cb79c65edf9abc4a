/*
 * Connects a HomepageAdapter.HomepageHolder to the views inside one row layout and later releases
 * them. The constructor looks up each view by id under source and writes it into a field of the
 * holder. unbind reverses that by setting every field to null, and it can run only once per
 * binding.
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

public class HomepageAdapter$HomepageHolder_ViewBinding implements Unbinder {
  private HomepageAdapter.HomepageHolder target;

  @UiThread
  public HomepageAdapter$HomepageHolder_ViewBinding(HomepageAdapter.HomepageHolder target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing from source, and the message carries the
    // quoted field name. Every layout used for this holder must therefore contain these ids.
    target.sectionContent = Utils.findRequiredView(source, R.id.section_content, "field 'sectionContent'");
    target.sectionHeader = Utils.findRequiredViewAsType(source, R.id.header_section, "field 'sectionHeader'", RelativeLayout.class);
    // Optional lookup: imgTextThematic stays null when the inflated layout lacks this id.
    target.imgTextThematic = Utils.findOptionalViewAsType(source, R.id.imgTextThematic, "field 'imgTextThematic'", ImageView.class);
    target.textSubCategory = Utils.findRequiredViewAsType(source, R.id.text_sub_category_vod, "field 'textSubCategory'", TextView.class);
    target.imageSeeMore = Utils.findRequiredViewAsType(source, R.id.image_see_more, "field 'imageSeeMore'", ImageView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerContent'", RecyclerView.class);
    target.progressBarContent = Utils.findRequiredViewAsType(source, R.id.content_progress_bar, "field 'progressBarContent'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageAdapter.HomepageHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionContent = null;
    target.sectionHeader = null;
    target.imgTextThematic = null;
    target.textSubCategory = null;
    target.imageSeeMore = null;
    target.recyclerContent = null;
    target.progressBarContent = null;
  }
}
