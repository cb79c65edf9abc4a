/*
 * Gives typed access to the watchlist screen layout, a RelativeLayout root holding a toolbar, a
 * content container with a list and progress bar, and a negative-scenario view. It also holds an
 * empty-list block made of an image, two texts and a find-to-watch button. Both inflate overloads
 * end in bind. bind resolves ten children in a fixed order, with the toolbar wrapped in its own
 * nested holder. It returns a fully populated holder or throws, naming the first id it could not
 * find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class FragmentWatchlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The empty-list button, image and texts carry library-style ids; bind matches them by those
   * exact ids.
   */
  @NonNull
  public final Button btnFindToWatch;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Nested holder for the included toolbar, built over the view found under default_toolbar.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView ivNoLibrary;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Held only by id; the adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerContentList;

  @NonNull
  public final RelativeLayout rlNoLibrary;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvAddYourFavorite;

  @NonNull
  public final TextView tvDontHaveLibrary;

  /**
   * Private so that each holder comes from bind and every argument has already been checked
   * non-null.
   */
  private FragmentWatchlistBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFindToWatch, @NonNull RelativeLayout contentLayout,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull ImageView ivNoLibrary,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerContentList,
      @NonNull RelativeLayout rlNoLibrary, @NonNull NegativeScenarioView scenarioView,
      @NonNull TextView tvAddYourFavorite, @NonNull TextView tvDontHaveLibrary) {
    this.rootView = rootView;
    this.btnFindToWatch = btnFindToWatch;
    this.contentLayout = contentLayout;
    this.defaultToolbar = defaultToolbar;
    this.ivNoLibrary = ivNoLibrary;
    this.progressBar = progressBar;
    this.recyclerContentList = recyclerContentList;
    this.rlNoLibrary = rlNoLibrary;
    this.scenarioView = scenarioView;
    this.tvAddYourFavorite = tvAddYourFavorite;
    this.tvDontHaveLibrary = tvDontHaveLibrary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters until the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns this layout's root rather than the parent, while a non-null
    // parent still provides layout parameters. The later addView needs a parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_find_to_watch;
      Button btnFindToWatch = rootView.findViewById(id);
      if (btnFindToWatch == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Looked up as a plain View because only the nested toolbar binding needs its concrete type.
      View defaultToolbar = rootView.findViewById(id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Built before the remaining seven lookups, so a failure inside the nested bind escapes
      // before later ids are checked.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.iv_no_library;
      ImageView ivNoLibrary = rootView.findViewById(id);
      if (ivNoLibrary == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_content_list;
      RecyclerView recyclerContentList = rootView.findViewById(id);
      if (recyclerContentList == null) {
        break missingId;
      }

      id = R.id.rl_no_library;
      RelativeLayout rlNoLibrary = rootView.findViewById(id);
      if (rlNoLibrary == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = rootView.findViewById(id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.tv_add_your_favorite;
      TextView tvAddYourFavorite = rootView.findViewById(id);
      if (tvAddYourFavorite == null) {
        break missingId;
      }

      id = R.id.tv_dont_have_library;
      TextView tvDontHaveLibrary = rootView.findViewById(id);
      if (tvDontHaveLibrary == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast requires the root to be a RelativeLayout.
      return new FragmentWatchlistBinding((RelativeLayout) rootView, btnFindToWatch, contentLayout,
          binding_defaultToolbar, ivNoLibrary, progressBar, recyclerContentList, rlNoLibrary,
          scenarioView, tvAddYourFavorite, tvDontHaveLibrary);
    }
    // Reports only the id where the block was left. With both scenario_view and
    // tv_add_your_favorite absent, the message ends in ":id/scenario_view", because that id is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
