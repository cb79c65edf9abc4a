/*
 * Binds the activity_support layout: an app bar, an included toolbar with its own binding, and
 * three LinearLayout rows. Both inflate overloads end in bind, which checks each required child in
 * order and then calls the private constructor. The included toolbar is not stored as a raw view.
 * It is wrapped in a DefaultToolbarBinding, so its inner views are reached through defaultToolbar.
 * The root must be a LinearLayout, and a missing child stops construction with a
 * NullPointerException naming its id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.iptvclient.android.idmnc.R;

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the nested binding for the included toolbar rather than the include's own view; its
   * getRoot gives that view.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final LinearLayout linearActionContactUs;

  @NonNull
  public final LinearLayout linearActionFaq;

  @NonNull
  public final LinearLayout linearActionTerm;

  /**
   * Reached only from bind, once every part has been found, so no field is ever null.
   */
  private ActivitySupportBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull LinearLayout linearActionContactUs, @NonNull LinearLayout linearActionFaq,
      @NonNull LinearLayout linearActionTerm) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.defaultToolbar = defaultToolbar;
    this.linearActionContactUs = linearActionContactUs;
    this.linearActionFaq = linearActionFaq;
    this.linearActionTerm = linearActionTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes the root's layout parameters, and
    // attaching is done below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // The include is looked up as a plain View because its type is checked by
      // DefaultToolbarBinding rather than here.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The nested bind runs its own checks and may throw for a view missing inside the toolbar;
      // that happens before linear_action_contact_us is looked up, so a fault in both places is
      // reported for the toolbar.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.linear_action_contact_us;
      LinearLayout linearActionContactUs = ViewBindings.findChildViewById(rootView, id);
      if (linearActionContactUs == null) {
        break missingId;
      }

      id = R.id.linear_action_faq;
      LinearLayout linearActionFaq = ViewBindings.findChildViewById(rootView, id);
      if (linearActionFaq == null) {
        break missingId;
      }

      id = R.id.linear_action_term;
      // If linear_action_faq is found but linear_action_term is not, id holds linear_action_term
      // at the break and that name is the one reported.
      LinearLayout linearActionTerm = ViewBindings.findChildViewById(rootView, id);
      if (linearActionTerm == null) {
        break missingId;
      }

      return new ActivitySupportBinding((LinearLayout) rootView, appBar, binding_defaultToolbar,
          linearActionContactUs, linearActionFaq, linearActionTerm);
    }
    // Reached only through a break, so id is the single view that stopped binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
