/*
 * Fills the theme item holder's view fields with views found by id in an inflated row, and clears
 * them again on unbind, which may run only once.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class ThemeRecyclerViewAdapter$ThemeViewHolder_ViewBinding implements Unbinder {
  private ThemeRecyclerViewAdapter.ThemeViewHolder target;

  @UiThread
  public ThemeRecyclerViewAdapter$ThemeViewHolder_ViewBinding(
      ThemeRecyclerViewAdapter.ThemeViewHolder target, View source) {
    this.target = target;

    // Fails at once with an exception naming the field if the row has no view with this id or that
    // view is not a RelativeLayout.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.relative_layout_item_theme_view_group, "field 'viewGroup'", RelativeLayout.class);
    target.imageViewThemeItem = Utils.findRequiredViewAsType(source, R.id.image_view_theme_item, "field 'imageViewThemeItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeRecyclerViewAdapter.ThemeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.imageViewThemeItem = null;
  }
}
