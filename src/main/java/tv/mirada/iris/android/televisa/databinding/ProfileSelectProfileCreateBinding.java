/*
 * Gives typed, non-null handles to the cancel and done controls, the avatar, the name text, the
 * rating hint and the minor switch of one inflated layout. Either inflate overload inflates the
 * layout without attaching it and passes the result to bind. bind resolves the six children by id,
 * one after another, and only builds the binding once all of them are found. A missing view ends
 * the call with a NullPointerException carrying the resource name of the id that failed. The root
 * view, kept private, is returned by getRoot.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code profile_select_profile_create.xml} layout; the profile creation page
 */
public final class ProfileSelectProfileCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profilesHintRating;

  @NonNull
  public final SwitchCompat switchMinor;

  public ProfileSelectProfileCreateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton, @NonNull Button doneButton, @NonNull ImageView profileAvatar, @NonNull TextView profileName, @NonNull TextView profilesHintRating, @NonNull SwitchCompat switchMinor) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.profileAvatar = profileAvatar;
    this.profileName = profileName;
    this.profilesHintRating = profilesHintRating;
    this.switchMinor = switchMinor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSelectProfileCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSelectProfileCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent's layout params apply to the root, while the
    // addView below does the attaching only when asked; a true flag with a null parent cannot be
    // attached.
    View root = inflater.inflate(R.layout.profile_select_profile_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_select_profile_create layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileSelectProfileCreateBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // The labeled block is the single exit for a failed lookup: a break skips the return and falls
    // to the throw with id still set to the missing view's id. With done_button absent,
    // cancel_button is found, id becomes done_button and the message names that id.
    missingId: {
      id = R.id.cancel_button;
      // cancelButton is looked up and stored as a TextView, not a Button, so whatever view carries
      // this id must be a TextView or a subclass of it.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profiles_hint_rating;
      TextView profilesHintRating = ViewBindings.findChildViewById(rootView, id);
      if (profilesHintRating == null) {
        break missingId;
      }

      id = R.id.switchMinor;
      SwitchCompat switchMinor = ViewBindings.findChildViewById(rootView, id);
      if (switchMinor == null) {
        break missingId;
      }

      // The six views are passed in the order the constructor declares them; the root cast
      // requires a ConstraintLayout at the top of the layout.
      return new ProfileSelectProfileCreateBinding((ConstraintLayout) rootView, cancelButton, doneButton, profileAvatar, profileName, profilesHintRating, switchMinor);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the message
    // point at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
