/*
 * Binds the activity_promo layout to typed fields for its app bar, pager, tab strip and a nested
 * toolbar binding. inflate creates the layout and hands its root to bind. bind resolves the four
 * children by id in order and either builds the binding or throws an exception naming the first
 * absent id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talletia.iptvclient.android.idmnc.R;

public final class ActivityPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager promoViewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding built from the view under id toolbar, not the view itself.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ActivityPromoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewPager promoViewPager, @NonNull TabLayout tabLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.promoViewPager = promoViewPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is returned; parent must be non-null when
    // attachToParent is true, as it is used on the next line.
    View root = inflater.inflate(R.layout.activity_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // Order matters for the report: if appBar and tab_layout were both absent, only appBar is
    // named.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.promo_view_pager;
      ViewPager promoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (promoViewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never receives null.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPromoBinding((ConstraintLayout) rootView, appBar, promoViewPager,
          tabLayout, binding_toolbar);
    }
    // getResourceName maps the id held at the break to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
