/*
 * Connects a ButtonImageState's image, progress bar and text fields to views found by id in a
 * source view, and clears them again on unbind. Each id must be present with the expected type.
 * unbind works only once, because a second call finds the target already cleared and throws.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class ButtonImageState_ViewBinding implements Unbinder {
  private ButtonImageState target;

  @UiThread
  public ButtonImageState_ViewBinding(ButtonImageState target) {
    // Uses the view itself as the search root, so the ids must be inside its own hierarchy.
    this(target, target);
  }

  @UiThread
  public ButtonImageState_ViewBinding(ButtonImageState target, View source) {
    this.target = target;

    target.imgButtonState = Utils.findRequiredViewAsType(source, R.id.imgButtonState, "field 'imgButtonState'", ImageView.class);
    target.pbButtonState = Utils.findRequiredViewAsType(source, R.id.pbButtonState, "field 'pbButtonState'", ProgressBar.class);
    target.txtButtonState = Utils.findRequiredViewAsType(source, R.id.txtButtonState, "field 'txtButtonState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonImageState target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgButtonState = null;
    target.pbButtonState = null;
    target.txtButtonState = null;
  }
}
