/*
 * Binds the fragment_my_list layout and resolves its eleven children into final fields under a
 * RelativeLayout root. One of those children is an included toolbar layout. inflate inflates the
 * layout and hands it to bind. bind looks each view up in a fixed order and either returns a fully
 * populated binding or throws naming the first missing id. The toolbar is handled differently: it
 * is found as a plain View and then wrapped in its own DefaultToolbarBinding, so callers reach its
 * children through that nested binding.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class FragmentMyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding built from the view found under R.id.default_toolbar, not that view
   * itself.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final LinearLayout lLMylist;

  @NonNull
  public final LinearLayout lytDownload;

  @NonNull
  public final LinearLayout lytMyLibrary;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPopular;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvTitlePopular;

  /**
   * Called only from bind, once every lookup including the toolbar's has succeeded.
   */
  private FragmentMyListBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull LinearLayout lLMylist,
      @NonNull LinearLayout lytDownload, @NonNull LinearLayout lytMyLibrary,
      @NonNull NestedScrollView nestedScroll, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull CustomSwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvPopular, @NonNull NegativeScenarioView scenarioView,
      @NonNull TextView tvTitlePopular) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.lLMylist = lLMylist;
    this.lytDownload = lytDownload;
    this.lytMyLibrary = lytMyLibrary;
    this.nestedScroll = nestedScroll;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.rvPopular = rvPopular;
    this.scenarioView = scenarioView;
    this.tvTitlePopular = tvTitlePopular;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce matching layout params. Attaching through the inflater would
    // make it return parent, so the root is added manually below.
    View root = inflater.inflate(R.layout.fragment_my_list, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // The toolbar is checked first, so a layout missing both it and rv_popular reports
    // default_toolbar.
    missingId: {
      id = R.id.default_toolbar;
      // Looked up as a plain View because this id sits on an included layout, whose children are
      // bound separately on the next step.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The toolbar's children are delegated to DefaultToolbarBinding.bind. This runs before the
      // remaining lookups, so anything it raises surfaces before lL_mylist and the later ids are
      // checked.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.lL_mylist;
      LinearLayout lLMylist = ViewBindings.findChildViewById(rootView, id);
      if (lLMylist == null) {
        break missingId;
      }

      id = R.id.lyt_download;
      LinearLayout lytDownload = ViewBindings.findChildViewById(rootView, id);
      if (lytDownload == null) {
        break missingId;
      }

      id = R.id.lyt_my_library;
      LinearLayout lytMyLibrary = ViewBindings.findChildViewById(rootView, id);
      if (lytMyLibrary == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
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

      id = R.id.refresh_layout;
      CustomSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_popular;
      RecyclerView rvPopular = ViewBindings.findChildViewById(rootView, id);
      if (rvPopular == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.tv_title_popular;
      TextView tvTitlePopular = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePopular == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if bind was given some other root
      // type.
      return new FragmentMyListBinding((RelativeLayout) rootView, binding_defaultToolbar, lLMylist,
          lytDownload, lytMyLibrary, nestedScroll, popupMessageView, progressBar, refreshLayout,
          rvPopular, scenarioView, tvTitlePopular);
    }
    // id still holds the id of the lookup that returned null, and getResourceName resolves it to a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
