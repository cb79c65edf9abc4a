/*
 * Resolves the nine child views of the fragment_upgrade_subscription layout into typed public
 * fields. The layout's root is a ConstraintLayout holding a scroll view, two RecyclerViews, a
 * progress bar, text views and the app's scenario and popup message views. inflate builds the tree
 * and defers to bind. bind is also the entry point for a view inflated elsewhere, and it either
 * returns a fully populated binding or throws an exception naming the first id it could not find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class FragmentUpgradeSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, distinct from rootView although both share the type; getRoot
   * returns only the outer one.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvListProduct;

  @NonNull
  public final RecyclerView rvPriviliges;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final ScrollView scrollViewMember;

  @NonNull
  public final TextView tvPrivileges;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, so each field is guaranteed to be non-null once an instance
   * exists.
   */
  private FragmentUpgradeSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvListProduct,
      @NonNull RecyclerView rvPriviliges, @NonNull NegativeScenarioView scenarioView,
      @NonNull ScrollView scrollViewMember, @NonNull TextView tvPrivileges,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.rvListProduct = rvListProduct;
    this.rvPriviliges = rvPriviliges;
    this.scenarioView = scenarioView;
    this.scrollViewMember = scrollViewMember;
    this.tvPrivileges = tvPrivileges;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no container layout params and must be added by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params keeps attachment under attachToParent; when that flag is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_upgrade_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeSubscriptionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Nine ids are checked in field order. If, say, rv_list_product is absent after
    // layout_content, popup_message_view and progress_bar resolve, the message names
    // rv_list_product and the last five are skipped.
    missingId: {
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_list_product;
      RecyclerView rvListProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvListProduct == null) {
        break missingId;
      }

      id = R.id.rv_priviliges;
      RecyclerView rvPriviliges = ViewBindings.findChildViewById(rootView, id);
      if (rvPriviliges == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.scroll_view_member;
      ScrollView scrollViewMember = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMember == null) {
        break missingId;
      }

      id = R.id.tv_privileges;
      TextView tvPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivileges == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // here instead of returning a binding.
      return new FragmentUpgradeSubscriptionBinding((ConstraintLayout) rootView, layoutContent,
          popupMessageView, progressBar, rvListProduct, rvPriviliges, scenarioView,
          scrollViewMember, tvPrivileges, tvTitle);
    }
    // Runs only after a break; getResourceName maps the failing id to its full name and throws
    // Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
