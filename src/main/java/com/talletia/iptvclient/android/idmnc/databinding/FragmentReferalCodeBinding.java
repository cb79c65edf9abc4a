/*
 * Binds the referral-code screen layout to typed fields. `inflate` builds
 * R.layout.fragment_referal_code and `bind` resolves each child view by id before calling the
 * private constructor. A ContentScenarioView from the app's custom views is among the bound
 * children. Construction only completes when all ids resolve; otherwise the first missing id is
 * reported.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.ContentScenarioView;

public final class FragmentReferalCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInviteFriend;

  @NonNull
  public final ContentScenarioView contentScenario;

  @NonNull
  public final ScrollView scrollViewRc;

  @NonNull
  public final TextView tvCodeRef;

  @NonNull
  public final TextView tvRefDesc;

  @NonNull
  public final TextView tvRulesRc;

  private FragmentReferalCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInviteFriend, @NonNull ContentScenarioView contentScenario,
      @NonNull ScrollView scrollViewRc, @NonNull TextView tvCodeRef, @NonNull TextView tvRefDesc,
      @NonNull TextView tvRulesRc) {
    this.rootView = rootView;
    this.btnInviteFriend = btnInviteFriend;
    this.contentScenario = contentScenario;
    this.scrollViewRc = scrollViewRc;
    this.tvCodeRef = tvCodeRef;
    this.tvRefDesc = tvRefDesc;
    this.tvRulesRc = tvRulesRc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferalCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout root as the returned view. The parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.fragment_referal_code, parent, false);
    // Attaching is done here by hand, so a null parent with attachToParent true throws on
    // `addView`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferalCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing id. Order matters for the message: if btn_invite_friend
    // and tv_code_ref are both absent, only btn_invite_friend is reported.
    missingId: {
      id = R.id.btn_invite_friend;
      Button btnInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriend == null) {
        break missingId;
      }

      // Assigned directly as ContentScenarioView. A different view class under content_scenario
      // throws a ClassCastException here.
      id = R.id.content_scenario;
      ContentScenarioView contentScenario = ViewBindings.findChildViewById(rootView, id);
      if (contentScenario == null) {
        break missingId;
      }

      id = R.id.scroll_view_rc;
      ScrollView scrollViewRc = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewRc == null) {
        break missingId;
      }

      id = R.id.tv_code_ref;
      TextView tvCodeRef = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeRef == null) {
        break missingId;
      }

      id = R.id.tv_ref_desc;
      TextView tvRefDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefDesc == null) {
        break missingId;
      }

      id = R.id.tv_rules_rc;
      TextView tvRulesRc = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesRc == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new FragmentReferalCodeBinding((ConstraintLayout) rootView, btnInviteFriend,
          contentScenario, scrollViewRc, tvCodeRef, tvRefDesc, tvRulesRc);
    }
    // Reached only through a break, with `id` holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
