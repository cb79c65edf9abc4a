/*
 * Inflates and binds the ratings dialog layout. inflate builds the view tree and passes its root
 * to bind. bind finds the title text and the ratings container by id and wraps them, with the
 * root, in one binding. Callers then fill the title and add rating views to the container through
 * the public fields.
 */
package tv.mirada.iris.android.televisa.databinding;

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
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code select_profile_create_ratings_dialog.xml} layout; the rating limit dialog: title and one button per rating
 */
public final class SelectProfileCreateRatingsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout ratingsContainer;

  public SelectProfileCreateRatingsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull LinearLayout ratingsContainer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.ratingsContainer = ratingsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProfileCreateRatingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the layout params on the XML root are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProfileCreateRatingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand below, so a given parent
    // still supplies layout params and bind sees the same root either way.
    View root = inflater.inflate(R.layout.select_profile_create_ratings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated select_profile_create_ratings_dialog layout; every view with an id in it is required.
   */
  @NonNull
  public static SelectProfileCreateRatingsDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing;
    // only a full match reaches the return.
    missingId: {
      id = R.id.ratings_dialog_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ratings_container;
      LinearLayout ratingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingsContainer == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root, or this cast throws
      // ClassCastException.
      return new SelectProfileCreateRatingsDialogBinding((ConstraintLayout) rootView, titleText, ratingsContainer);
    }
    // Example: if the title is found but the container is not, id holds R.id.ratings_container and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
