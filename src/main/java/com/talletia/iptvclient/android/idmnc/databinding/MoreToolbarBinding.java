/*
 * Gives typed access to the more_toolbar layout: a Toolbar root containing start and end icons, an
 * info layout, a profile badge, a name text and a user-info layout. inflate builds the layout and
 * passes its root to bind. bind first takes the root as defaultToolbar and then looks up the six
 * children in order. A NullPointerException naming the first missing id stops construction, so a
 * returned binding has every field non-null.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ProfileBagdeMore;

public final class MoreToolbarBinding implements ViewBinding {
  private final Toolbar rootView;

  /**
   * The same Toolbar object as rootView, assigned from the root cast rather than found by id.
   */
  public final Toolbar defaultToolbar;

  public final ImageView ivEnd;

  public final ImageView ivStart;

  public final ConstraintLayout lytInfo;

  public final ProfileBagdeMore profileBadge;

  public final TextView tvName;

  public final LinearLayout tvUserInfo;

  private MoreToolbarBinding(Toolbar rootView, Toolbar defaultToolbar,
      ImageView ivEnd, ImageView ivStart, ConstraintLayout lytInfo,
      ProfileBagdeMore profileBadge, TextView tvName,
      LinearLayout tvUserInfo) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.lytInfo = lytInfo;
    this.profileBadge = profileBadge;
    this.tvName = tvName;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static MoreToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MoreToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view manually, so the toolbar root, not the parent,
    // is returned and bound.
    View rootView = inflater.inflate(R.layout.more_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static MoreToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before id is assigned, which is allowed because every break below comes
      // after an assignment to id. A non-Toolbar root fails here with ClassCastException.
      Toolbar defaultToolbar = (Toolbar) rootView;

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.lyt_info;
      // The cast from the generic lookup happens on assignment, so if lyt_info is some class other
      // than ConstraintLayout, this line throws ClassCastException.
      ConstraintLayout lytInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytInfo == null) {
        break missingId;
      }

      id = R.id.profileBadge;
      // ProfileBagdeMore must be the class of the view with this id, or the assignment's cast
      // fails.
      ProfileBagdeMore profileBadge = ViewBindings.findChildViewById(rootView, id);
      if (profileBadge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      // Bound as a LinearLayout, which is the type the assignment casts to. If the view with this
      // id is another class, ClassCastException is thrown.
      LinearLayout tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      return new MoreToolbarBinding((Toolbar) rootView, defaultToolbar, ivEnd, ivStart, lytInfo,
          profileBadge, tvName, tvUserInfo);
    }
    // id holds the last id assigned before the break. For example, if only tv_name is absent, the
    // four earlier lookups pass and the message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
