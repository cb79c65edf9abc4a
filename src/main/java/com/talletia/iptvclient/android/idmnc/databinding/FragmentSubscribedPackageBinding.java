/*
 * Wraps the views of the fragment_subscribed_package layout in typed public fields, so a fragment
 * can reach its buy button, package list, progress bar, refresh layout and message views without
 * repeated id lookups. A caller either inflates the layout, optionally attaching it to a parent,
 * or passes an already inflated view to bind. Both paths end in bind, which looks up the eight
 * child ids in a fixed order and builds the object only if every one is found. The root must be a
 * RelativeLayout, and getRoot returns that same view for the fragment to hand back or attach.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class FragmentSubscribedPackageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; bind fills it by
   * casting the view it receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBuyPacket;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBarSubscribedPackages;

  @NonNull
  public final RecyclerView recyclerViewInfoPacket;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvNoPackage;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument was
   * found in the layout and is non-null.
   */
  private FragmentSubscribedPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonBuyPacket, @NonNull ConstraintLayout contentView,
      @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBarSubscribedPackages,
      @NonNull RecyclerView recyclerViewInfoPacket,
      @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull NegativeScenarioView scenarioView,
      @NonNull TextView tvNoPackage) {
    this.rootView = rootView;
    this.buttonBuyPacket = buttonBuyPacket;
    this.contentView = contentView;
    this.popupMessageView = popupMessageView;
    this.progressBarSubscribedPackages = progressBarSubscribedPackages;
    this.recyclerViewInfoPacket = recyclerViewInfoPacket;
    this.refreshLayout = refreshLayout;
    this.scenarioView = scenarioView;
    this.tvNoPackage = tvNoPackage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater applies no container layout params and the root stays
   * detached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentSubscribedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while attaching stays optional. When attachToParent is true, parent must be
    // non-null, or the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_subscribed_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in field order and stops at the first one not found. For example, if
   * button_buy_packet resolves but content_view does not, the exception names content_view and the
   * remaining six ids are never looked up.
   */
  @NonNull
  public static FragmentSubscribedPackageBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, so only a
    // complete set of views reaches the constructor.
    missingId: {
      id = R.id.button_buy_packet;
      Button buttonBuyPacket = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyPacket == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.progress_bar_subscribed_packages;
      ProgressBar progressBarSubscribedPackages = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSubscribedPackages == null) {
        break missingId;
      }

      id = R.id.recycler_view_info_packet;
      RecyclerView recyclerViewInfoPacket = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfoPacket == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      CustomSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.tv_no_package;
      TextView tvNoPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPackage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout, so bind
      // accepts only a root of that type.
      return new FragmentSubscribedPackageBinding((RelativeLayout) rootView, buttonBuyPacket,
          contentView, popupMessageView, progressBarSubscribedPackages, recyclerViewInfoPacket,
          refreshLayout, scenarioView, tvNoPackage);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
