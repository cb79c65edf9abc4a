/*
 * Connects the limit-device screen layout to typed references for its views. Both inflate
 * overloads load R.layout.activity_limit_device and pass the layout root to bind. bind looks up
 * each required child by id and throws if any one is absent, so a returned binding always has
 * every field filled. The included toolbar is wrapped in its own DefaultToolbarBinding instead of
 * being kept as a raw view. getRoot hands back the root ConstraintLayout, for example for
 * setContentView.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class ActivityLimitDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the single accessor the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLinkedDevice;

  @NonNull
  public final ConstraintLayout clLinkedDevice;

  @NonNull
  public final AppCompatImageView ivIconLinked;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLimitDevice;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final SwipeRefreshLayout srlLimitDevice;

  /**
   * A nested binding built from the included toolbar view, so the toolbar's own children are
   * reached through this object rather than through fields of this class.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvLimitDevice;

  @NonNull
  public final AppCompatTextView tvLimitDeviceTap;

  @NonNull
  public final AppCompatTextView tvLinked;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling here.
   */
  private ActivityLimitDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLinkedDevice, @NonNull ConstraintLayout clLinkedDevice,
      @NonNull AppCompatImageView ivIconLinked, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvLimitDevice, @NonNull NegativeScenarioView scenarioView,
      @NonNull SwipeRefreshLayout srlLimitDevice, @NonNull DefaultToolbarBinding toolbar,
      @NonNull AppCompatTextView tvLimitDevice, @NonNull AppCompatTextView tvLimitDeviceTap,
      @NonNull AppCompatTextView tvLinked) {
    this.rootView = rootView;
    this.btnLinkedDevice = btnLinkedDevice;
    this.clLinkedDevice = clLinkedDevice;
    this.ivIconLinked = ivIconLinked;
    this.progressBar = progressBar;
    this.rvLimitDevice = rvLimitDevice;
    this.scenarioView = scenarioView;
    this.srlLimitDevice = srlLimitDevice;
    this.toolbar = toolbar;
    this.tvLimitDevice = tvLimitDevice;
    this.tvLimitDeviceTap = tvLimitDeviceTap;
    this.tvLinked = tvLinked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place the returned root itself, for
    // example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. The parent then only
    // supplies layout params, and inflate returns the layout root rather than the parent, which is
    // what bind needs. When attachToParent is true, parent must be non-null because the root is
    // added to it here.
    View root = inflater.inflate(R.layout.activity_limit_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitDeviceBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails and the block is left, id still holds
    // the id of that first missing view.
    int id;
    // Leaving this labeled block by any break skips the return and falls through to the exception
    // below; only a full pass through every lookup reaches the constructor.
    missingId: {
      id = R.id.btn_linked_device;
      Button btnLinkedDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkedDevice == null) {
        break missingId;
      }

      id = R.id.cl_linked_device;
      ConstraintLayout clLinkedDevice = ViewBindings.findChildViewById(rootView, id);
      if (clLinkedDevice == null) {
        break missingId;
      }

      id = R.id.iv_icon_linked;
      AppCompatImageView ivIconLinked = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLinked == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_limit_device;
      RecyclerView rvLimitDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvLimitDevice == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.srl_limit_device;
      SwipeRefreshLayout srlLimitDevice = ViewBindings.findChildViewById(rootView, id);
      if (srlLimitDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is not stored directly. It is passed to
      // DefaultToolbarBinding.bind to build the nested binding held in the toolbar field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tv_limit_device;
      AppCompatTextView tvLimitDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitDevice == null) {
        break missingId;
      }

      id = R.id.tv_limit_device_tap;
      AppCompatTextView tvLimitDeviceTap = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitDeviceTap == null) {
        break missingId;
      }

      id = R.id.tv_linked;
      AppCompatTextView tvLinked = ViewBindings.findChildViewById(rootView, id);
      if (tvLinked == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a root of any other type
      // would raise ClassCastException here.
      return new ActivityLimitDeviceBinding((ConstraintLayout) rootView, btnLinkedDevice,
          clLinkedDevice, ivIconLinked, progressBar, rvLimitDevice, scenarioView, srlLimitDevice,
          binding_toolbar, tvLimitDevice, tvLimitDeviceTap, tvLinked);
    }
    // Turns the failing id into its full resource name. For example, if tv_linked were absent, the
    // message would end with the app package followed by ":id/tv_linked". Only the first missing
    // view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
