/*
 * Binds the circle frame and the text view of a ProfileBadge into its fields, then nulls both on
 * unbind(). Views are found by id under the source view, which the one-argument constructor sets
 * to the badge itself. unbind() throws if it is called a second time on the same binding.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class ProfileBadge_ViewBinding implements Unbinder {
  private ProfileBadge target;

  @UiThread
  public ProfileBadge_ViewBinding(ProfileBadge target) {
    this(target, target);
  }

  @UiThread
  public ProfileBadge_ViewBinding(ProfileBadge target, View source) {
    this.target = target;

    target.frameTextCircle = Utils.findRequiredViewAsType(source, R.id.frameTextCircle, "field 'frameTextCircle'", ConstraintLayout.class);
    target.txtProfileCircle = Utils.findRequiredViewAsType(source, R.id.txtProfileCircle, "field 'txtProfileCircle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileBadge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields is what makes a repeat call hit the check
    // above.
    this.target = null;

    target.frameTextCircle = null;
    target.txtProfileCircle = null;
  }
}
