/*
 * Attaches the three views of a clips holder by id from the item layout and detaches them again on
 * unbind.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class DetailClipsContentAdapter$DetailClipsContentHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is null once unbound.
   */
  private DetailClipsContentAdapter.DetailClipsContentHolder target;

  @UiThread
  public DetailClipsContentAdapter$DetailClipsContentHolder_ViewBinding(
      DetailClipsContentAdapter.DetailClipsContentHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has a different type.
    target.sectionContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'sectionContent'", LinearLayout.class);
    target.imagePoster = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'imagePoster'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailClipsContentAdapter.DetailClipsContentHolder target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionContent = null;
    target.imagePoster = null;
    target.textTitle = null;
  }
}
