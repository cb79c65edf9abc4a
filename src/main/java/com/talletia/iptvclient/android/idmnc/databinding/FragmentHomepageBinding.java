/*
 * Gives typed, final access to the views of the fragment_homepage layout, plus two nested bindings
 * for included toolbar and banner layouts. Either inflate overload inflates the layout and passes
 * the root to bind. Callers may also call bind on a view they inflated themselves. bind checks
 * each id in a fixed order, wraps the two included layouts in their own bindings, and throws on
 * the first missing view. contentLayout is the root itself, so it and getRoot always return the
 * same RelativeLayout.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentHomepageBinding implements ViewBinding {
  /**
   * The top view of the layout; contentLayout refers to this same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClosePromo;

  @NonNull
  public final ImageView btnPromo;

  @NonNull
  public final Button btnSignIn;

  /**
   * Filled by casting the root rather than by an id lookup, so it is always identical to getRoot.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ConstraintLayout cvCountdown;

  /**
   * A binding object for the included toolbar layout, not a view. Its child views are reached
   * through this binding's own fields.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ProgressBar homepageProgressBar;

  @NonNull
  public final ImageView ivCircleRed;

  /**
   * A binding object for the included banner layout, made by HomeBannerViewBinding.bind from the
   * view under layout_banner.
   */
  @NonNull
  public final HomeBannerViewBinding layoutBanner;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final CardView lytBannerCta;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final RecyclerView recyclerContentList;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView tvCountdownFab;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument it
   * passes here.
   */
  private FragmentHomepageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClosePromo, @NonNull ImageView btnPromo, @NonNull Button btnSignIn,
      @NonNull RelativeLayout contentLayout, @NonNull ConstraintLayout cvCountdown,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull ProgressBar homepageProgressBar,
      @NonNull ImageView ivCircleRed, @NonNull HomeBannerViewBinding layoutBanner,
      @NonNull LinearLayout layoutContent, @NonNull CardView lytBannerCta,
      @NonNull NestedScrollView nestedScroll, @NonNull PopupMessageView popupMessageView,
      @NonNull RecyclerView recyclerContentList,
      @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull NegativeScenarioView scenarioView,
      @NonNull ShimmerLayout shimmerLayout, @NonNull TextView tvCountdownFab) {
    this.rootView = rootView;
    this.btnClosePromo = btnClosePromo;
    this.btnPromo = btnPromo;
    this.btnSignIn = btnSignIn;
    this.contentLayout = contentLayout;
    this.cvCountdown = cvCountdown;
    this.defaultToolbar = defaultToolbar;
    this.homepageProgressBar = homepageProgressBar;
    this.ivCircleRed = ivCircleRed;
    this.layoutBanner = layoutBanner;
    this.layoutContent = layoutContent;
    this.lytBannerCta = lytBannerCta;
    this.nestedScroll = nestedScroll;
    this.popupMessageView = popupMessageView;
    this.recyclerContentList = recyclerContentList;
    this.refreshLayout = refreshLayout;
    this.scenarioView = scenarioView;
    this.shimmerLayout = shimmerLayout;
    this.tvCountdownFab = tvCountdownFab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater uses parent only to
    // build the root's layout params. The optional attach below then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw after this block, leaving id set to the view that was
    // not found. Example: if btn_close_promo and btn_promo exist but btn_sign_in does not, the
    // loop of checks stops at btn_sign_in, and the exception reports that id without searching the
    // rest.
    missingId: {
      id = R.id.btn_close_promo;
      ImageView btnClosePromo = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePromo == null) {
        break missingId;
      }

      id = R.id.btn_promo;
      ImageView btnPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnPromo == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only the root's descendants,
      // so it is cast instead. The cast throws ClassCastException if the top view is not a
      // RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.cv_countdown;
      ConstraintLayout cvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvCountdown == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Fetched as a plain View because only the nested binding is kept. It is null-checked before
      // DefaultToolbarBinding.bind receives it, so a missing include is reported as
      // default_toolbar.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // id stays at default_toolbar while the nested bind runs, and any failure inside that call
      // is raised by DefaultToolbarBinding itself, not by the throw below.
      DefaultToolbarBinding bindingDefaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.homepage_progress_bar;
      ProgressBar homepageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (homepageProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_circle_red;
      ImageView ivCircleRed = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleRed == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      // Same pattern as the toolbar: check the include view, then wrap it in HomeBannerViewBinding
      // so callers reach its children through that binding.
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      HomeBannerViewBinding bindingLayoutBanner = HomeBannerViewBinding.bind(layoutBanner);

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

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

      id = R.id.recycler_content_list;
      RecyclerView recyclerContentList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContentList == null) {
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

      id = R.id.shimmer_layout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_countdown_fab;
      TextView tvCountdownFab = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownFab == null) {
        break missingId;
      }

      // Reached only when all sixteen id lookups above succeeded. Both nested bindings are stored,
      // not their raw include views.
      return new FragmentHomepageBinding((RelativeLayout) rootView, btnClosePromo, btnPromo,
          btnSignIn, contentLayout, cvCountdown, bindingDefaultToolbar, homepageProgressBar,
          ivCircleRed, bindingLayoutBanner, layoutContent, lytBannerCta, nestedScroll,
          popupMessageView, recyclerContentList, refreshLayout, scenarioView, shimmerLayout,
          tvCountdownFab);
    }
    // The message names the failed id in package:type/entry form. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
