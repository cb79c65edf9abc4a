/*
 * Holds typed references to the views of the activity_see_more layout, whose root is a
 * RelativeLayout. inflate creates the tree and passes it to bind, which looks up nine required
 * children in a fixed order and builds the instance only when all are found. Two children are
 * included layouts: layout_see_more becomes a ContentSeeMoreBinding and toolbar becomes a
 * DefaultToolbarBinding, so their inner views are reached through those bindings. The first absent
 * id stops binding with a NullPointerException that names its resource.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivitySeeMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout farfImagePoster;

  @NonNull
  public final ImageView imagePoster;

  /**
   * A binding for the included content layout, not a raw view; its inner views are reached through
   * ContentSeeMoreBinding.
   */
  @NonNull
  public final ContentSeeMoreBinding layoutSeeMore;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final NestedScrollView svSeeMore;

  /**
   * Found under the id toolbar, unlike the default_toolbar id that the other activity bindings
   * look up, yet wrapped in the same DefaultToolbarBinding type.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Called only from bind once all nine views are found, so every field is non-null.
   */
  private ActivitySeeMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout farfImagePoster, @NonNull ImageView imagePoster,
      @NonNull ContentSeeMoreBinding layoutSeeMore, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull CustomSwipeRefreshLayout refreshLayout,
      @NonNull NegativeScenarioView scenarioView, @NonNull NestedScrollView svSeeMore,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.farfImagePoster = farfImagePoster;
    this.imagePoster = imagePoster;
    this.layoutSeeMore = layoutSeeMore;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.scenarioView = scenarioView;
    this.svSeeMore = svSeeMore;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; the parent only supplies
    // layout params, and addView below attaches the root when asked to.
    View root = inflater.inflate(R.layout.activity_see_more, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeMoreBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // id tracks the id being searched, so a break leaves it on the first missing one; for example,
    // if image_poster is absent, later ids such as toolbar are never checked.
    missingId: {
      id = R.id.farf_image_poster;
      ConstraintLayout farfImagePoster = ViewBindings.findChildViewById(rootView, id);
      if (farfImagePoster == null) {
        break missingId;
      }

      id = R.id.image_poster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.layout_see_more;
      // An included layout, kept as a View only long enough to wrap it in ContentSeeMoreBinding on
      // the next step.
      View layoutSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeeMore == null) {
        break missingId;
      }
      ContentSeeMoreBinding binding_layoutSeeMore = ContentSeeMoreBinding.bind(layoutSeeMore);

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

      id = R.id.sv_see_more;
      NestedScrollView svSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (svSeeMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The RelativeLayout cast is the only check on the root's type; any other root throws
      // ClassCastException even when all children exist.
      return new ActivitySeeMoreBinding((RelativeLayout) rootView, farfImagePoster, imagePoster,
          binding_layoutSeeMore, popupMessageView, progressBar, refreshLayout, scenarioView,
          svSeeMore, binding_toolbar);
    }
    // Converts the numeric id to its package:type/entry name, so the exception message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
