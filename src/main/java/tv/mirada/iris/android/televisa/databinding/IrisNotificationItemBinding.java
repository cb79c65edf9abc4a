/*
 * Holds typed references to the five views it finds by id in the iris_notification_item layout,
 * plus its ConstraintLayout root. A caller can inflate the layout through either inflate overload,
 * optionally into a parent, or can bind a root it inflated itself. Every path ends in bind, which
 * returns a binding only when all five views are found.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code iris_notification_item.xml} layout; one notification row
 */
public final class IrisNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView date;

  @NonNull
  public final View notInteractedIndicator;

  /**
   * Public constructor that makes no null checks, unlike bind.
   */
  public IrisNotificationItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView message, @NonNull TextView date, @NonNull View notInteractedIndicator) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.message = message;
    this.date = date;
    this.notInteractedIndicator = notInteractedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrisNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is created without layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrisNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to the next step. Passing attachToParent as true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.iris_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated iris_notification_item layout; every view with an id in it is required.
   */
  @NonNull
  public static IrisNotificationItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each failing lookup jumps past the return to the error path, with id still holding the id
    // just looked up.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.notInteractedIndicator;
      View notInteractedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notInteractedIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new IrisNotificationItemBinding((ConstraintLayout) rootView, image, title, message, date, notInteractedIndicator);
    }
    // For example, a layout that has image, title and message but lacks date gives a message
    // ending in id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
