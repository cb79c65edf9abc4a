/*
 * Wraps the view tree of the fragment_download layout and holds twelve required children as final,
 * typed references. The child with id default_toolbar is stored as a nested DownloadToolbarBinding
 * rather than a plain view. The inflate overloads pass the root to bind. bind resolves each id in
 * a fixed order and either constructs the binding or throws, naming the first absent id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

public final class FragmentDownloadBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppBarLayout from the Material Components library, found under the id appBar. That id is
   * camel-cased, unlike the snake_case ids of the other children.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contenLayout;

  /**
   * Although it is looked up under the id default_toolbar, this field is typed
   * DownloadToolbarBinding, so the included layout must match that binding's views.
   */
  @NonNull
  public final DownloadToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView ivNoLibrary;

  @NonNull
  public final RelativeLayout layoutNoDownload;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDownload;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDontHaveLibrary;

  @NonNull
  public final TextView tvSeasonTitle;

  /**
   * Private; bind is the sole caller and passes only references it has checked for null.
   */
  private FragmentDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout contenLayout, @NonNull DownloadToolbarBinding defaultToolbar,
      @NonNull ImageView ivNoLibrary, @NonNull RelativeLayout layoutNoDownload,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDownload, @NonNull NegativeScenarioView scenarioView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull TextView tvDontHaveLibrary,
      @NonNull TextView tvSeasonTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contenLayout = contenLayout;
    this.defaultToolbar = defaultToolbar;
    this.ivNoLibrary = ivNoLibrary;
    this.layoutNoDownload = layoutNoDownload;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.rvDownload = rvDownload;
    this.scenarioView = scenarioView;
    this.swipeRefresh = swipeRefresh;
    this.tvDontHaveLibrary = tvDontHaveLibrary;
    this.tvSeasonTitle = tvSeasonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's layout_* attributes have no
   * container to resolve against.
   */
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added manually. If attachToParent is true
    // while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an already inflated root from this layout; on success, every public field is
   * non-null.
   */
  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the constructor to the throw. For example, with appBar present
    // but conten_layout absent, id still holds conten_layout, and that name appears in the
    // message.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.conten_layout;
      LinearLayout contenLayout = ViewBindings.findChildViewById(rootView, id);
      if (contenLayout == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The found view is passed to DownloadToolbarBinding.bind, and the resulting nested binding
      // is stored instead of the raw view.
      DownloadToolbarBinding binding_defaultToolbar = DownloadToolbarBinding.bind(defaultToolbar);

      id = R.id.iv_no_library;
      ImageView ivNoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLibrary == null) {
        break missingId;
      }

      id = R.id.layout_no_download;
      RelativeLayout layoutNoDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDownload == null) {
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

      id = R.id.rv_download;
      RecyclerView rvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvDownload == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_dont_have_library;
      TextView tvDontHaveLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveLibrary == null) {
        break missingId;
      }

      id = R.id.tv_season_title;
      TextView tvSeasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonTitle == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeeded. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new FragmentDownloadBinding((ConstraintLayout) rootView, appBar, contenLayout,
          binding_defaultToolbar, ivNoLibrary, layoutNoDownload, popupMessageView, progressBar,
          rvDownload, scenarioView, swipeRefresh, tvDontHaveLibrary, tvSeasonTitle);
    }
    // getResourceName yields the package:type/name form of the id left by the failed lookup. An id
    // these resources do not know throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
