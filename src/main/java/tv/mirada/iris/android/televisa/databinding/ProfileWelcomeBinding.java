/*
 * Inflates or binds the profiles welcome page, an add-profile button and a skip text under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves add_profile, then
 * skip_profiles, and throws a NullPointerException naming the first missing id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code profile_welcome.xml} layout; the profiles welcome page
 */
public final class ProfileWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.add_profile, an id different from the onboarding page's add_profile_button and
   * the manage page's add_profile_btn.
   */
  @NonNull
  public final Button addProfile;

  @NonNull
  public final TextView skipProfiles;

  public ProfileWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button addProfile, @NonNull TextView skipProfiles) {
    this.rootView = rootView;
    this.addProfile = addProfile;
    this.skipProfiles = skipProfiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached, without LayoutParams from its attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the page root for bind; addView below runs only on request and
    // throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.profile_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_welcome layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileWelcomeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.add_profile;
      Button addProfile = ViewBindings.findChildViewById(rootView, id);
      if (addProfile == null) {
        break missingId;
      }

      id = R.id.skip_profiles;
      TextView skipProfiles = ViewBindings.findChildViewById(rootView, id);
      if (skipProfiles == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ProfileWelcomeBinding((ConstraintLayout) rootView, addProfile, skipProfiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
