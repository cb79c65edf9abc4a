/*
 * Gives typed access to the five child views of the activity_splash_screen layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and pass it to bind, which checks
 * each child by id in order and throws an error that names the first one missing. Once built, a
 * binding keeps fixed references to one view tree.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talletia.iptvclient.android.idmnc.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to ConstraintLayout only after all five lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imgSplashscreenBg;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvBuildCode;

  @NonNull
  public final TextView tvVersion;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView imgSplashscreenBg,
      @NonNull ImageView iv, @NonNull TextView tvBuildCode, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.imgSplashscreenBg = imgSplashscreenBg;
    this.iv = iv;
    this.tvBuildCode = tvBuildCode;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; attaching happens, if at all, in the branch
    // below.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so a break leaves the id of the view that came back
    // null.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.img_splashscreen_bg;
      ImageView imgSplashscreenBg = ViewBindings.findChildViewById(rootView, id);
      if (imgSplashscreenBg == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_buildCode;
      TextView tvBuildCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildCode == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // be.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, animationView,
          imgSplashscreenBg, iv, tvBuildCode, tvVersion);
    }
    // Example: if animation_view is present but img_splashscreen_bg is absent, id is
    // R.id.img_splashscreen_bg and the message ends in id/img_splashscreen_bg, whatever the later
    // views look like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
