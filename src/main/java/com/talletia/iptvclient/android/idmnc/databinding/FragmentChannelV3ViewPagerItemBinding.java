/*
 * Wraps the view tree inflated from the fragment_channel_v3_view_pager_item layout and keeps a
 * final, typed reference to each of twelve required children, so callers do not repeat
 * findViewById lookups. Both inflate overloads end in bind. bind looks up every id under the given
 * root in a fixed order and wraps the two included layouts in their own binding objects. It then
 * either builds the instance or throws, naming the first id it could not find. Apart from these
 * references, which are set once in the constructor, the object holds no state.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class FragmentChannelV3ViewPagerItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds a binding for the included toolbar layout rather than the raw view, so the toolbar's own
   * children are reached through this object.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  /**
   * Likewise a nested binding, built from the child with id layout_banner instead of storing that
   * view directly.
   */
  @NonNull
  public final ChannelBannerViewBinding layoutBanner;

  @NonNull
  public final CardView lytBannerCta;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerContentList;

  @NonNull
  public final RecyclerView recyclerContentPopular;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NegativeScenarioView scenarioView;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private FragmentChannelV3ViewPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSignIn, @NonNull LinearLayout contentLayout,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull ChannelBannerViewBinding layoutBanner,
      @NonNull CardView lytBannerCta, @NonNull NestedScrollView nestedScroll,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerContentList, @NonNull RecyclerView recyclerContentPopular,
      @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull NegativeScenarioView scenarioView) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.contentLayout = contentLayout;
    this.defaultToolbar = defaultToolbar;
    this.layoutBanner = layoutBanner;
    this.lytBannerCta = lytBannerCta;
    this.nestedScroll = nestedScroll;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.recyclerContentList = recyclerContentList;
    this.recyclerContentPopular = recyclerContentPopular;
    this.refreshLayout = refreshLayout;
    this.scenarioView = scenarioView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot resolve the root's layout_* attributes against a
   * container, and nothing is attached.
   */
  @NonNull
  public static FragmentChannelV3ViewPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelV3ViewPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attaching
    // is always false here and is done by the explicit addView below. With attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_channel_v3_view_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root already inflated from this layout, for example one created elsewhere by a
   * fragment. On success, every public field is non-null.
   */
  @NonNull
  public static FragmentChannelV3ViewPagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw, skipping the
    // constructor. If btn_sign_in is found but content_layout is not, id still holds
    // content_layout when the block exits, so that is the name reported.
    missingId: {
      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The included toolbar's root view is handed to its own binding class, which resolves the
      // toolbar's children.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.layout_banner;
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      ChannelBannerViewBinding binding_layoutBanner = ChannelBannerViewBinding.bind(layoutBanner);

      id = R.id.lyt_banner_cta;
      CardView lytBannerCta = ViewBindings.findChildViewById(rootView, id);
      if (lytBannerCta == null) {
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

      id = R.id.recycler_content_list;
      RecyclerView recyclerContentList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContentList == null) {
        break missingId;
      }

      id = R.id.recycler_content_popular;
      RecyclerView recyclerContentPopular = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContentPopular == null) {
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

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, so
      // bind works only on this layout's root.
      return new FragmentChannelV3ViewPagerItemBinding((ConstraintLayout) rootView, btnSignIn,
          contentLayout, binding_defaultToolbar, binding_layoutBanner, lytBannerCta, nestedScroll,
          popupMessageView, progressBar, recyclerContentList, recyclerContentPopular, refreshLayout,
          scenarioView);
    }
    // getResourceName turns the integer id into its package:type/name form for the message. An id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
