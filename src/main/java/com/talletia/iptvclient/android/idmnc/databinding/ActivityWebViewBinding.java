/*
 * Binds the activity_web_view layout into typed fields for its toolbar, progress bar,
 * negative-scenario view and WebView. Binding resolves the included toolbar first, then treats the
 * root itself as layoutWebview, then looks up the remaining children by ID. Any missing child
 * aborts bind with an exception naming it, so no instance ever holds a null field.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding created from the included toolbar's root, not a raw View.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  /**
   * Same object as rootView, since bind assigns the root to it.
   */
  @NonNull
  public final ConstraintLayout layoutWebview;

  @NonNull
  public final ProgressBar pbWebview;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final WebView webview;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull ConstraintLayout layoutWebview,
      @NonNull ProgressBar pbWebview, @NonNull NegativeScenarioView scenarioView,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.layoutWebview = layoutWebview;
    this.pbWebview = pbWebview;
    this.scenarioView = scenarioView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false keeps the parent's layout params while still
    // returning the layout root.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so breaking out leaves the missing view's ID ready for
    // the error message.
    missingId: {
      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Inner toolbar views are resolved by DefaultToolbarBinding.bind, not by this method.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      // No lookup is needed for the root, so this step never breaks out of the block.
      ConstraintLayout layoutWebview = (ConstraintLayout) rootView;

      id = R.id.pb_webview;
      ProgressBar pbWebview = ViewBindings.findChildViewById(rootView, id);
      if (pbWebview == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout for rootView, matching the cast used for
      // layoutWebview above.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, binding_defaultToolbar,
          layoutWebview, pbWebview, scenarioView, webview);
    }
    // Converts the failing ID to its resource name, for example package:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
