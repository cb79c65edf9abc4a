/*
 * Holds typed references to the views of the activity_detail_tv layout, so callers reach them
 * through fields instead of repeated id lookups. Both inflate methods build the view tree from
 * that layout and hand its root to bind. bind looks each view up in a fixed order and stops at the
 * first id it cannot find, naming it in an exception. Three included sub-layouts are wrapped in
 * their own binding classes instead of being kept as raw views. Every field is final, so an
 * instance points at one view tree for its whole life and shares those view objects with it.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talletia.iptvclient.android.idmnc.custom.customviews.ExpandableTextView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

/**
 * Instances exist only when every listed view was found, so none of the public fields is ever
 * null.
 */
public final class ActivityDetailTvBinding implements ViewBinding {
  /**
   * The layout's top ConstraintLayout, reached from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSchedule;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final FrameLayout containerCatchup;

  @NonNull
  public final FrameLayout containerEpg;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Binding of the included player layout, built during bind, so its inner views are reached
   * through this object rather than through a plain View.
   */
  @NonNull
  public final LayoutPlayerExoplayerBinding exoLayout;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout layoutButtonAction;

  @NonNull
  public final ConstraintLayout layoutConstraintPlayer;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutContentTv;

  @NonNull
  public final FrameLayout layoutPlayer;

  @NonNull
  public final ConstraintLayout layoutShowcase;

  @NonNull
  public final LinearLayout layoutTv;

  /**
   * Nested binding of the included notification layout, built the same way as exoLayout.
   */
  @NonNull
  public final ContentNotificationLayoutBinding notifLayout;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBarWatchlist;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RelativeLayout relativeProgressView;

  @NonNull
  public final RecyclerView rvCatchupLayout;

  @NonNull
  public final RecyclerView rvChannelLayout;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView textBtnSchedule;

  @NonNull
  public final TextView textViewCounts;

  /**
   * Nested binding of the included toolbar layout; its inner views are checked when bind creates
   * it.
   */
  @NonNull
  public final TransparentToolbarAuthBinding transparentToolbar;

  @NonNull
  public final TextView tvBtnShare;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final ExpandableTextView tvSynopsis;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, directly or through inflate, where every argument
   * has already been checked. The constructor itself checks nothing and only stores each
   * reference.
   */
  private ActivityDetailTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSchedule, @NonNull LinearLayout btnShare,
      @NonNull FrameLayout containerCatchup, @NonNull FrameLayout containerEpg,
      @NonNull ConstraintLayout content, @NonNull LayoutPlayerExoplayerBinding exoLayout,
      @NonNull ImageView imgShare, @NonNull ImageView ivSchedule, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout layoutButtonAction, @NonNull ConstraintLayout layoutConstraintPlayer,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutContentTv,
      @NonNull FrameLayout layoutPlayer, @NonNull ConstraintLayout layoutShowcase,
      @NonNull LinearLayout layoutTv, @NonNull ContentNotificationLayoutBinding notifLayout,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBarWatchlist,
      @NonNull ProgressBar progressView, @NonNull RelativeLayout relativeProgressView,
      @NonNull RecyclerView rvCatchupLayout, @NonNull RecyclerView rvChannelLayout,
      @NonNull NegativeScenarioView scenarioView, @NonNull TextView textBtnSchedule,
      @NonNull TextView textViewCounts,
      @NonNull TransparentToolbarAuthBinding transparentToolbar, @NonNull TextView tvBtnShare,
      @NonNull TextView tvChannel, @NonNull ExpandableTextView tvSynopsis,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnSchedule = btnSchedule;
    this.btnShare = btnShare;
    this.containerCatchup = containerCatchup;
    this.containerEpg = containerEpg;
    this.content = content;
    this.exoLayout = exoLayout;
    this.imgShare = imgShare;
    this.ivSchedule = ivSchedule;
    this.ivWatermark = ivWatermark;
    this.layoutButtonAction = layoutButtonAction;
    this.layoutConstraintPlayer = layoutConstraintPlayer;
    this.layoutContent = layoutContent;
    this.layoutContentTv = layoutContentTv;
    this.layoutPlayer = layoutPlayer;
    this.layoutShowcase = layoutShowcase;
    this.layoutTv = layoutTv;
    this.notifLayout = notifLayout;
    this.popupMessageView = popupMessageView;
    this.progressBarWatchlist = progressBarWatchlist;
    this.progressView = progressView;
    this.relativeProgressView = relativeProgressView;
    this.rvCatchupLayout = rvCatchupLayout;
    this.rvChannelLayout = rvChannelLayout;
    this.scenarioView = scenarioView;
    this.textBtnSchedule = textBtnSchedule;
    this.textViewCounts = textViewCounts;
    this.transparentToolbar = transparentToolbar;
    this.tvBtnShare = tvBtnShare;
    this.tvChannel = tvChannel;
    this.tvSynopsis = tvSynopsis;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Returns the same ConstraintLayout that bind received, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no layout params for the root, so the layout_width
   * and layout_height declared on the root take effect only once a container adds the view.
   */
  @NonNull
  public static ActivityDetailTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityDetailTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent only supplies the root's layout
    // params. Attaching by hand below means bind always gets the layout's own root; with true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_detail_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for each view under rootView in field order. For example, if btn_schedule is found
   * but btn_share is not, id still holds R.id.btn_share when the block is left, and the message
   * ends with that resource name. rootView must be a ConstraintLayout, or the cast in the final
   * return throws ClassCastException.
   */
  @NonNull
  public static ActivityDetailTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: every break jumps to the error path after it, and full success returns from
    // inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btn_schedule;
      LinearLayout btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.container_catchup;
      FrameLayout containerCatchup = ViewBindings.findChildViewById(rootView, id);
      if (containerCatchup == null) {
        break missingId;
      }

      id = R.id.container_epg;
      FrameLayout containerEpg = ViewBindings.findChildViewById(rootView, id);
      if (containerEpg == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.exo_layout;
      // Only its presence is checked here, so a plain View is enough; typed access comes from the
      // nested binding built next.
      View exoLayout = ViewBindings.findChildViewById(rootView, id);
      if (exoLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the included layout throws from
      // there before any later id in this method is checked.
      LayoutPlayerExoplayerBinding binding_exoLayout = LayoutPlayerExoplayerBinding.bind(exoLayout);

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_schedule;
      ImageView ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.layout_button_action;
      LinearLayout layoutButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonAction == null) {
        break missingId;
      }

      id = R.id.layout_constraint_player;
      ConstraintLayout layoutConstraintPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutConstraintPlayer == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_content_tv;
      ConstraintLayout layoutContentTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentTv == null) {
        break missingId;
      }

      id = R.id.layout_player;
      FrameLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.layout_showcase;
      ConstraintLayout layoutShowcase = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowcase == null) {
        break missingId;
      }

      id = R.id.layout_tv;
      LinearLayout layoutTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutTv == null) {
        break missingId;
      }

      id = R.id.notif_layout;
      View notifLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifLayout == null) {
        break missingId;
      }
      // Same pattern as the player layout: a missing inner view of the notification layout aborts
      // here.
      ContentNotificationLayoutBinding binding_notifLayout = ContentNotificationLayoutBinding.bind(notifLayout);

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.progress_bar_watchlist;
      ProgressBar progressBarWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWatchlist == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.relative_progress_view;
      RelativeLayout relativeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgressView == null) {
        break missingId;
      }

      id = R.id.rv_catchup_layout;
      RecyclerView rvCatchupLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvCatchupLayout == null) {
        break missingId;
      }

      id = R.id.rv_channel_layout;
      RecyclerView rvChannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelLayout == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.text_btn_schedule;
      TextView textBtnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (textBtnSchedule == null) {
        break missingId;
      }

      id = R.id.text_viewCounts;
      TextView textViewCounts = ViewBindings.findChildViewById(rootView, id);
      if (textViewCounts == null) {
        break missingId;
      }

      id = R.id.transparent_toolbar;
      View transparentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transparentToolbar == null) {
        break missingId;
      }
      // A missing inner view of the toolbar layout throws from this call, ahead of the lookups
      // still to come.
      TransparentToolbarAuthBinding binding_transparentToolbar = TransparentToolbarAuthBinding.bind(transparentToolbar);

      id = R.id.tv_btn_share;
      TextView tvBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnShare == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      ExpandableTextView tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Final lookup; passing this check means every id was found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the three nested bindings passed
      // in place of the raw included views.
      return new ActivityDetailTvBinding((ConstraintLayout) rootView, btnSchedule, btnShare,
          containerCatchup, containerEpg, content, binding_exoLayout, imgShare, ivSchedule,
          ivWatermark, layoutButtonAction, layoutConstraintPlayer, layoutContent, layoutContentTv,
          layoutPlayer, layoutShowcase, layoutTv, binding_notifLayout, popupMessageView,
          progressBarWatchlist, progressView, relativeProgressView, rvCatchupLayout, rvChannelLayout,
          scenarioView, textBtnSchedule, textViewCounts, binding_transparentToolbar, tvBtnShare,
          tvChannel, tvSynopsis, tvTitle, view);
    }
    // Turns the numeric id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than building a binding with a null field, keeps every @NonNull field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
