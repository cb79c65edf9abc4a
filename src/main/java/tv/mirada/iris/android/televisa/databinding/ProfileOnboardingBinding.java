/*
 * Inflates or binds the first onboarding page: an add-profile button, a skip text and a progress
 * bar under a ConstraintLayout root. Both inflate overloads end in bind, which resolves
 * add_profile_button, profiles_skip and progressBar in that order and throws a
 * NullPointerException naming the first one not found.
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
 * View binding for the {@code profile_onboarding.xml} layout; the first onboarding page
 */
public final class ProfileOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addProfileButton;

  /**
   * Typed TextView; the view with id profiles_skip must be a TextView or subclass for bind to
   * succeed.
   */
  @NonNull
  public final TextView profilesSkip;

  @NonNull
  public final ProgressBar progressBar;

  public ProfileOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button addProfileButton, @NonNull TextView profilesSkip, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addProfileButton = addProfileButton;
    this.profilesSkip = profilesSkip;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so no LayoutParams are built for the layout's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the page root; when attachToParent is true it is
    // added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.profile_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_onboarding layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileOnboardingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.add_profile_button;
      Button addProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (addProfileButton == null) {
        break missingId;
      }

      // Checked after the button, so if both are missing the message names add_profile_button.
      id = R.id.profiles_skip;
      TextView profilesSkip = ViewBindings.findChildViewById(rootView, id);
      if (profilesSkip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ProfileOnboardingBinding((ConstraintLayout) rootView, addProfileButton, profilesSkip, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
