/*
 * Inflates or binds the last onboarding page: an avatar image, a name text and a start button
 * under a ConstraintLayout root. inflate hands the root to bind, attached or not, and bind
 * resolves profile_avatar, profileName and start_button in order and throws a NullPointerException
 * naming the first missing id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code profile_onboarding_done.xml} layout; the last onboarding page
 */
public final class ProfileOnboardingDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.profile_avatar, an id distinct from the R.id.profileAvatar that the profile
   * list bindings look up.
   */
  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final Button startButton;

  public ProfileOnboardingDoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView profileAvatar, @NonNull TextView profileName, @NonNull Button startButton) {
    this.rootView = rootView;
    this.profileAvatar = profileAvatar;
    this.profileName = profileName;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOnboardingDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: nothing is attached and no LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOnboardingDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the page root for bind; addView below attaches
    // it only when asked and fails on a null parent.
    View root = inflater.inflate(R.layout.profile_onboarding_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_onboarding_done layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileOnboardingDoneBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      // This is the second lookup. With profile_avatar found and profileName missing, id holds
      // R.id.profileName and the start button is never looked up.
      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a ConstraintLayout, after all three views
      // were found.
      return new ProfileOnboardingDoneBinding((ConstraintLayout) rootView, profileAvatar, profileName, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
