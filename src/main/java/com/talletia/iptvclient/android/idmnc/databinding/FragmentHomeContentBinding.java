/*
 * Binds the fragment_home_content layout into final typed fields, including a nested binding for
 * an included banner layout. inflate inflates the layout, optionally attaches it to a parent, and
 * hands the root to bind. bind checks each id in a fixed order and stops at the first missing
 * view, throwing an exception that names it. contentLayout and getRoot both return the same root
 * object.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentHomeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bannerCtaView;

  /**
   * Holds a binding object for the included banner layout rather than a view. bind builds it with
   * HomeBannerViewBinding.bind from the view found under banner_view.
   */
  @NonNull
  public final HomeBannerViewBinding bannerView;

  @NonNull
  public final Button btnSignIn;

  /**
   * The same object as rootView; bind fills it by casting the root rather than by looking up an
   * id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final CustomSwipeRefreshLayout layoutRefresh;

  @NonNull
  public final ShimmerLayout layoutShimmer;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final RecyclerView rvContents;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument it
   * passes here.
   */
  private FragmentHomeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bannerCtaView, @NonNull HomeBannerViewBinding bannerView,
      @NonNull Button btnSignIn, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout layoutContent, @NonNull CustomSwipeRefreshLayout layoutRefresh,
      @NonNull ShimmerLayout layoutShimmer, @NonNull NestedScrollView nestedScroll,
      @NonNull PopupMessageView popupMessageView, @NonNull RecyclerView rvContents) {
    this.rootView = rootView;
    this.bannerCtaView = bannerCtaView;
    this.bannerView = bannerView;
    this.btnSignIn = btnSignIn;
    this.contentLayout = contentLayout;
    this.layoutContent = layoutContent;
    this.layoutRefresh = layoutRefresh;
    this.layoutShimmer = layoutShimmer;
    this.nestedScroll = nestedScroll;
    this.popupMessageView = popupMessageView;
    this.rvContents = rvContents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, but passing parent still lets the
    // root get layout params suited to it. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break out of this block jumps to the throw after it, and id still holds the id whose
    // lookup returned null. So if banner_cta_view and rv_contents were both missing, only
    // banner_cta_view would be reported, because it is checked first.
    missingId: {
      id = R.id.banner_cta_view;
      CardView bannerCtaView = ViewBindings.findChildViewById(rootView, id);
      if (bannerCtaView == null) {
        break missingId;
      }

      id = R.id.banner_view;
      // Fetched as a plain View because only its binding is kept. The null check runs before
      // HomeBannerViewBinding.bind sees the view, so a missing include is reported here under
      // banner_view.
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      // id is not changed for the nested bind, so any failure inside it is raised by that class,
      // not by the throw at the end of this block.
      HomeBannerViewBinding bindingBannerView = HomeBannerViewBinding.bind(bannerView);

      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById never returns the root itself. This throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      CustomSwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_shimmer;
      ShimmerLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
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

      id = R.id.rv_contents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is passed twice: once as
      // rootView and once as contentLayout.
      return new FragmentHomeContentBinding((ConstraintLayout) rootView, bannerCtaView,
          bindingBannerView, btnSignIn, contentLayout, layoutContent, layoutRefresh, layoutShimmer,
          nestedScroll, popupMessageView, rvContents);
    }
    // The message shows the id's full package:type/entry name. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
