/*
 * Gives typed access to the views of the activity_stepper_on_boarding layout, so callers do not
 * have to look each one up by id. Both inflate overloads create the layout and then call bind, and
 * callers holding an already inflated root can call bind themselves. bind checks the six required
 * children in a fixed order and only then calls the private constructor. It casts the root to
 * LinearLayout, and if any child is absent it throws a NullPointerException naming that id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class ActivityStepperOnBoardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivVision;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvSkipIntro;

  @NonNull
  public final ViewPager viewPager;

  private ActivityStepperOnBoardingBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivVision, @NonNull LinearLayout layoutDots,
      @NonNull NegativeScenarioView scenarioView, @NonNull TextView tvSkipIntro,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivVision = ivVision;
    this.layoutDots = layoutDots;
    this.scenarioView = scenarioView;
    this.tvSkipIntro = tvSkipIntro;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepperOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for, so the
    // root's layout attributes from XML are not turned into parameters and the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepperOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true; parent is still given so the root
    // gets layout parameters suited to it, and the attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_stepper_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepperOnBoardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom, so if both btn_next and view_pager are missing, id still holds
    // btn_next at the break and the message names btn_next.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_vision;
      ImageView ivVision = ViewBindings.findChildViewById(rootView, id);
      if (ivVision == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.tv_skip_intro;
      TextView tvSkipIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipIntro == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting works only when the root passed in is a LinearLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view message.
      return new ActivityStepperOnBoardingBinding((LinearLayout) rootView, btnNext, ivVision,
          layoutDots, scenarioView, tvSkipIntro, viewPager);
    }
    // getResourceName turns the numeric id held at the break into its full resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
