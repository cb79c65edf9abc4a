/*
 * Gives typed access to the views of the activity_setting layout, whose root is a
 * ConstraintLayout. The inflate overloads create the view tree and pass it to bind; callers may
 * also call bind on a tree they inflated themselves. bind looks up eight children by id in order
 * and throws an error that names the first one missing. The toolbar child is wrapped in its own
 * DefaultToolbarBinding, so the toolbar field exposes that nested binding instead of a plain View.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout linearActionChgLanguage;

  @NonNull
  public final LinearLayout linearActionChgPreference;

  @NonNull
  public final LinearLayout linearActionLimitDevice;

  @NonNull
  public final LinearLayout linearActionSignout;

  /**
   * This is the PopupMessageView from the customviews package, which is a different class from the
   * negativescenario one used in ActivitySpinPaymentBinding.
   */
  @NonNull
  public final PopupMessageView popupMessageView;

  /**
   * A nested binding rather than a view; the toolbar view itself is reached through this binding.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final TextView tvSelectedLanguage;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout linearActionChgLanguage,
      @NonNull LinearLayout linearActionChgPreference,
      @NonNull LinearLayout linearActionLimitDevice, @NonNull LinearLayout linearActionSignout,
      @NonNull PopupMessageView popupMessageView, @NonNull DefaultToolbarBinding toolbar,
      @NonNull TextView tvSelectedLanguage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linearActionChgLanguage = linearActionChgLanguage;
    this.linearActionChgPreference = linearActionChgPreference;
    this.linearActionLimitDevice = linearActionLimitDevice;
    this.linearActionSignout = linearActionSignout;
    this.popupMessageView = popupMessageView;
    this.toolbar = toolbar;
    this.tvSelectedLanguage = tvSelectedLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the returned root is detached and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was missing.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.linear_action_chg_language;
      LinearLayout linearActionChgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (linearActionChgLanguage == null) {
        break missingId;
      }

      id = R.id.linear_action_chg_preference;
      LinearLayout linearActionChgPreference = ViewBindings.findChildViewById(rootView, id);
      if (linearActionChgPreference == null) {
        break missingId;
      }

      id = R.id.linear_action_limit_device;
      LinearLayout linearActionLimitDevice = ViewBindings.findChildViewById(rootView, id);
      if (linearActionLimitDevice == null) {
        break missingId;
      }

      id = R.id.linear_action_signout;
      LinearLayout linearActionSignout = ViewBindings.findChildViewById(rootView, id);
      if (linearActionSignout == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the field stores a nested binding. The null check comes
      // first, so DefaultToolbarBinding.bind never receives null.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tv_selected_language;
      TextView tvSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLanguage == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups, so a missing view is reported before a
      // wrong root type would be.
      return new ActivitySettingBinding((ConstraintLayout) rootView, appBar,
          linearActionChgLanguage, linearActionChgPreference, linearActionLimitDevice,
          linearActionSignout, popupMessageView, binding_toolbar, tvSelectedLanguage);
    }
    // Example: a layout lacking only linear_action_signout reaches this line with id equal to
    // R.id.linear_action_signout, and the message ends in id/linear_action_signout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
