/*
 * Inflates or binds the create-profile dialog under a ConstraintLayout root. inflate creates the
 * view tree, optionally adds it to a parent, and passes the root to bind, which resolves
 * avatarImage, then nameEditText, and throws a NullPointerException naming the first one missing.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code profile_dialog_create.xml} layout; the create-profile dialog: avatar and name
 */
public final class ProfileDialogCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * An EditText, so the view with id nameEditText must be one or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText nameEditText;

  public ProfileDialogCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage, @NonNull EditText nameEditText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameEditText = nameEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are generated from the layout's root attributes and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDialogCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root, not the parent;
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.profile_dialog_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_dialog_create layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileDialogCreateBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Checked only after avatarImage was found; with both ids missing, the message names
      // avatarImage.
      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      return new ProfileDialogCreateBinding((ConstraintLayout) rootView, avatarImage, nameEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
