/*
 * Binds the activity_package layout. bind looks up an AppBarLayout, a ViewPager, a TabLayout and
 * an included toolbar by ID, wraps the toolbar in a DefaultToolbarBinding, and passes all four to
 * the private constructor. Both inflate overloads end in bind. A missing view makes bind throw a
 * NullPointerException naming the first absent ID instead of returning a partial object.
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

public final class ActivityPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager paymentViewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a nested binding, not the raw included view; the toolbar's children are reached through
   * it.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ActivityPackageBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewPager paymentViewPager, @NonNull TabLayout tabLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.paymentViewPager = paymentViewPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a non-null parent only shapes LayoutParams, and the addView below
    // attaches the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order appBar, payment_view_pager, tab_layout, toolbar; id keeps the last ID
    // tried, so the first miss is the one reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.payment_view_pager;
      ViewPager paymentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (paymentViewPager == null) {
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
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityPackageBinding((ConstraintLayout) rootView, appBar, paymentViewPager,
          tabLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
