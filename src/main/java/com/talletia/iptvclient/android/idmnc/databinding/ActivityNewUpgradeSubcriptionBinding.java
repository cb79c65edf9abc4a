/*
 * Binds the views of the activity_new_upgrade_subcription layout to typed fields along an
 * inflate-then-bind path. inflate creates the tree and hands its root to bind, which looks up each
 * required child by ID and builds the instance only when all of them are found. The
 * default_toolbar include becomes a nested DefaultToolbarBinding rather than a plain view. A
 * missing ID ends the lookups at once and is reported by resource name in a NullPointerException,
 * and a root that is not a ConstraintLayout fails the final cast.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * The popupMessageView field uses the PopupMessageView class from the customviews.negativescenario
 * package. The view under popup_message_view must be of that class for bind to succeed.
 */
public final class ActivityNewUpgradeSubcriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the toolbar's binding, built from the include's root view, so its children are reached
   * through that object.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView ivIndosatBundling;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvListProduct;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final ScrollView scrollViewMember;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all null checks have passed. It only stores
   * its arguments.
   */
  private ActivityNewUpgradeSubcriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull ImageView ivIndosatBundling,
      @NonNull ConstraintLayout layoutContent, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvListProduct,
      @NonNull NegativeScenarioView scenarioView, @NonNull ScrollView scrollViewMember,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.ivIndosatBundling = ivIndosatBundling;
    this.layoutContent = layoutContent;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.rvListProduct = rvListProduct;
    this.scenarioView = scenarioView;
    this.scrollViewMember = scrollViewMember;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUpgradeSubcriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUpgradeSubcriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent.
    // parent still supplies layout parameters when it is given.
    View root = inflater.inflate(R.layout.activity_new_upgrade_subcription, parent, false);
    // A true attachToParent requires a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUpgradeSubcriptionBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still names the failed lookup's ID after a break.
    int id;
    missingId: {
      id = R.id.default_toolbar;
      // The include is found as a plain View first, and its children are resolved by the nested
      // bind on the next line.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.iv_indosat_bundling;
      ImageView ivIndosatBundling = ViewBindings.findChildViewById(rootView, id);
      // The first null result stops the lookups. For example, if iv_indosat_bundling is absent, id
      // stays R.id.iv_indosat_bundling and the IDs after it are never tried.
      if (ivIndosatBundling == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityNewUpgradeSubcriptionBinding((ConstraintLayout) rootView,
          binding_defaultToolbar, ivIndosatBundling, layoutContent, popupMessageView, progressBar,
          rvListProduct, scenarioView, scrollViewMember, tvTitle);
    }
    // Reached only by a break. The failed ID is converted to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
