/*
 * Binds the activity_playlist_short_clip layout, whose root is a RelativeLayout, to typed fields,
 * including a nested binding for the view with id default_toolbar. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves each child by id in order and wraps the
 * toolbar view in its own DefaultToolbarBinding. It then either constructs the binding or throws
 * an exception naming the first absent id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class ActivityPlaylistShortClipBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is a RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds a DefaultToolbarBinding rather than a View, so the toolbar's children are reached
   * through it; it is built from the view that bind finds under default_toolbar.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final FixedAspectRatioFrameLayout fixedAspectRatioFrameLayout;

  @NonNull
  public final ImageView imgPlaylistBanner;

  @NonNull
  public final ProgressBar pbContentClips;

  @NonNull
  public final ProgressBar pbDetailClip;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPlaylistClips;

  @NonNull
  public final NegativeScenarioView scenarioView;

  /**
   * Private: only bind creates instances, and it checks every argument for null first.
   */
  private ActivityPlaylistShortClipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull FixedAspectRatioFrameLayout fixedAspectRatioFrameLayout,
      @NonNull ImageView imgPlaylistBanner, @NonNull ProgressBar pbContentClips,
      @NonNull ProgressBar pbDetailClip, @NonNull CustomSwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvPlaylistClips, @NonNull NegativeScenarioView scenarioView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.defaultToolbar = defaultToolbar;
    this.fixedAspectRatioFrameLayout = fixedAspectRatioFrameLayout;
    this.imgPlaylistBanner = imgPlaylistBanner;
    this.pbContentClips = pbContentClips;
    this.pbDetailClip = pbDetailClip;
    this.refreshLayout = refreshLayout;
    this.rvPlaylistClips = rvPlaylistClips;
    this.scenarioView = scenarioView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload, with no parent and no attaching.
   */
  @NonNull
  public static ActivityPlaylistShortClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistShortClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; when attachToParent is true,
    // parent must be non-null because it is used on the next line.
    View root = inflater.inflate(R.layout.activity_playlist_short_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing every listed id; otherwise the final cast or the
   * missing-id path ends in an exception.
   */
  @NonNull
  public static ActivityPlaylistShortClipBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Read as a plain View, since only the binding built from it is kept, not the view itself.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so DefaultToolbarBinding.bind never receives null; if that
      // call throws, this bind stops before the remaining lookups.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.fixedAspectRatioFrameLayout;
      // A view found under this id but of another class fails the assignment with
      // ClassCastException rather than taking the missing-id path.
      FixedAspectRatioFrameLayout fixedAspectRatioFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedAspectRatioFrameLayout == null) {
        break missingId;
      }

      id = R.id.imgPlaylistBanner;
      ImageView imgPlaylistBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylistBanner == null) {
        break missingId;
      }

      id = R.id.pbContentClips;
      ProgressBar pbContentClips = ViewBindings.findChildViewById(rootView, id);
      if (pbContentClips == null) {
        break missingId;
      }

      id = R.id.pbDetailClip;
      ProgressBar pbDetailClip = ViewBindings.findChildViewById(rootView, id);
      if (pbDetailClip == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      CustomSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvPlaylistClips;
      RecyclerView rvPlaylistClips = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylistClips == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the nested toolbar binding is passed in place
      // of the raw toolbar view.
      return new ActivityPlaylistShortClipBinding((RelativeLayout) rootView, contentLayout,
          binding_defaultToolbar, fixedAspectRatioFrameLayout, imgPlaylistBanner, pbContentClips,
          pbDetailClip, refreshLayout, rvPlaylistClips, scenarioView);
    }
    // Converts the id held at the break into its resource name, so, for example, an absent
    // rvPlaylistClips is reported by name rather than as an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
