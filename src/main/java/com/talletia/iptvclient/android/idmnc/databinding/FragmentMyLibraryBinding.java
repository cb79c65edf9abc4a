/*
 * Gives typed access to the library screen layout, whose RelativeLayout root holds a toolbar and a
 * swipe-to-refresh list inside a nested scroll container. It also holds an empty-library block
 * with an image, two texts and a find-to-watch button, plus a progress bar, a popup message view
 * and a negative-scenario view. The inflate overloads inflate the layout and pass its root to
 * bind. bind resolves all thirteen children in a fixed order before constructing the holder. A
 * single missing id aborts the whole bind with an exception naming that id, so a returned holder
 * never carries a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class FragmentMyLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The button and the image, texts and container named for an empty library all come from the
   * same layout and are always present together once bind succeeds.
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
  public final NestedScrollView nestedScroll;

  /**
   * Custom popup view, held alongside the negative-scenario view; both are required by bind.
   */
  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerContentList;

  /**
   * Custom refresh container; this binding only exposes it and wires no refresh listener.
   */
  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlNoLibrary;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvAddYourFavorite;

  @NonNull
  public final TextView tvDontHaveLibrary;

  /**
   * Private so that instances come only from bind, which guarantees each argument was found before
   * construction.
   */
  private FragmentMyLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFindToWatch, @NonNull RelativeLayout contentLayout,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull ImageView ivNoLibrary,
      @NonNull NestedScrollView nestedScroll, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerContentList,
      @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlNoLibrary,
      @NonNull NegativeScenarioView scenarioView, @NonNull TextView tvAddYourFavorite,
      @NonNull TextView tvDontHaveLibrary) {
    this.rootView = rootView;
    this.btnFindToWatch = btnFindToWatch;
    this.contentLayout = contentLayout;
    this.defaultToolbar = defaultToolbar;
    this.ivNoLibrary = ivNoLibrary;
    this.nestedScroll = nestedScroll;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.recyclerContentList = recyclerContentList;
    this.refreshLayout = refreshLayout;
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
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until one
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns this layout's root instead of the parent, and a non-null parent
    // still shapes its layout parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLibraryBinding bind(@NonNull View rootView) {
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
      // Only the toolbar is looked up as a plain View, since its nested binding does its own
      // typing.
      View defaultToolbar = rootView.findViewById(id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Built before the remaining ten lookups, so an exception from the nested bind surfaces
      // ahead of any missing-id report for later children.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.iv_no_library;
      ImageView ivNoLibrary = rootView.findViewById(id);
      if (ivNoLibrary == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = rootView.findViewById(id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The list is matched by id alone; an adapter and layout manager are left to the caller.
      id = R.id.recycler_content_list;
      RecyclerView recyclerContentList = rootView.findViewById(id);
      if (recyclerContentList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      CustomSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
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

      // Reached only when all thirteen lookups succeeded; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new FragmentMyLibraryBinding((RelativeLayout) rootView, btnFindToWatch, contentLayout,
          binding_defaultToolbar, ivNoLibrary, nestedScroll, popupMessageView, progressBar,
          recyclerContentList, refreshLayout, rlNoLibrary, scenarioView, tvAddYourFavorite,
          tvDontHaveLibrary);
    }
    // With both rl_no_library and tv_dont_have_library missing, id still holds rl_no_library,
    // because the block was left at that earlier check. The message therefore names only that id,
    // as package name plus ":id/rl_no_library".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
