/*
 * Connects a tag row holder to its single text view by id and later clears it. The lookup throws
 * if the id is missing or the view is not a TextView; unbind nulls the field and throws if called
 * again.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class SearchTagAdapter$TagHolder_ViewBinding implements Unbinder {
  private SearchTagAdapter.TagHolder target;

  @UiThread
  public SearchTagAdapter$TagHolder_ViewBinding(SearchTagAdapter.TagHolder target, View source) {
    this.target = target;

    target.textViewTag = Utils.findRequiredViewAsType(source, R.id.text_view_search_tag, "field 'textViewTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTagAdapter.TagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so a repeat call fails at the check above.
    this.target = null;

    target.textViewTag = null;
  }
}
