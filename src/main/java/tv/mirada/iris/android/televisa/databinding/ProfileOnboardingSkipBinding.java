/*
 * Inflates or binds the skip-profiles onboarding page: a continue button, a cancel text and a
 * progress bar under a ConstraintLayout root. Both inflate overloads end in bind, which resolves
 * continue_button, profiles_cancel and progressBar in turn and throws a NullPointerException
 * naming the first missing one.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code profile_onboarding_skip.xml} layout; the skip-profiles onboarding page
 */
public final class ProfileOnboardingSkipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  /**
   * A TextView, not a Button; any TextView subclass carrying profiles_cancel passes the cast in
   * bind.
   */
  @NonNull
  public final TextView profilesCancel;

  @NonNull
  public final ProgressBar progressBar;

  public ProfileOnboardingSkipBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton, @NonNull TextView profilesCancel, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.profilesCancel = profilesCancel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOnboardingSkipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no LayoutParams from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOnboardingSkipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here so that bind receives the layout root. When attachToParent is true,
    // addView is called, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.profile_onboarding_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_onboarding_skip layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileOnboardingSkipBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Runs only after continue_button was found; if both are absent, the message names
      // continue_button.
      id = R.id.profiles_cancel;
      TextView profilesCancel = ViewBindings.findChildViewById(rootView, id);
      if (profilesCancel == null) {
        break missingId;
      }

      // progressBar is looked up last, so its absence is reported only when the button and the
      // cancel text both exist.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new ProfileOnboardingSkipBinding((ConstraintLayout) rootView, continueButton, profilesCancel, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
