/*
 * Holds typed references to the seven views it finds by id in the fragment_welcome_mnc layout (two
 * Buttons, three TextViews, a LinearLayout and a FrameLayout) plus the FrameLayout root. There is
 * no inflate method: the caller inflates the layout and hands the root to bind. bind finds every
 * view once by id and returns a binding only when all seven are present.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * A view binding for the {@code fragment_welcome_mnc.xml} layout
 */
public final class FragmentWelcomeMncBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is also the view under which bind searches for every child below.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView versionName;

  /**
   * Stores the views as given without checking them; only bind guarantees they are non-null.
   */
  public FragmentWelcomeMncBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull FrameLayout loading, @NonNull Button loginButton, @NonNull TextView privacyPolicy,
      @NonNull Button registerButton, @NonNull TextView termsOfUse, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.content = content;
    this.loading = loading;
    this.loginButton = loginButton;
    this.privacyPolicy = privacyPolicy;
    this.registerButton = registerButton;
    this.termsOfUse = termsOfUse;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_welcome_mnc layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentWelcomeMncBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Lookups run in field order, and on the first null the break skips the remaining lookups and
    // the constructor call.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // All seven views have been found at this point; the cast throws ClassCastException if the
      // inflated root is not a FrameLayout.
      return new FragmentWelcomeMncBinding((FrameLayout) rootView, content, loading, loginButton, privacyPolicy, registerButton, termsOfUse, versionName);
    }
    // getResourceName turns the integer id into the form package:id/name. For example, a missing
    // register_button yields a NullPointerException whose message ends in id/register_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
