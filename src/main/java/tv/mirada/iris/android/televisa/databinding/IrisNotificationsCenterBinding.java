/*
 * Inflates or binds a FrameLayout-rooted layout holding a RecyclerView, a ProgressBar and two
 * TextViews. The one-argument inflate delegates to the three-argument one, which inflates
 * detached, optionally adds the root to parent and calls bind. bind looks the four ids up in order
 * and throws a NullPointerException naming the first absent one; otherwise the constructor stores
 * the views.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code iris_notifications_center.xml} layout; the notifications center
 */
public final class IrisNotificationsCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView notificationsList;

  /**
   * Typed ProgressBar here, while FragmentMyContentRecordingsBinding holds a view with the same id
   * as plain View; each binding casts to its own field type.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView errorNoResults;

  @NonNull
  public final TextView errorGeneric;

  public IrisNotificationsCenterBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView notificationsList, @NonNull ProgressBar loadingView, @NonNull TextView errorNoResults, @NonNull TextView errorGeneric) {
    this.rootView = rootView;
    this.notificationsList = notificationsList;
    this.loadingView = loadingView;
    this.errorNoResults = errorNoResults;
    this.errorGeneric = errorGeneric;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrisNotificationsCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrisNotificationsCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; addView then attaches it only on
    // request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.iris_notifications_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated iris_notifications_center layout; every view with an id in it is required.
   */
  @NonNull
  public static IrisNotificationsCenterBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null from any lookup breaks out with id naming that view, skipping the return.
    missingId: {
      id = R.id.notificationsList;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.errorNoResults;
      TextView errorNoResults = ViewBindings.findChildViewById(rootView, id);
      if (errorNoResults == null) {
        break missingId;
      }

      id = R.id.errorGeneric;
      TextView errorGeneric = ViewBindings.findChildViewById(rootView, id);
      if (errorGeneric == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout top element.
      return new IrisNotificationsCenterBinding((FrameLayout) rootView, notificationsList, loadingView, errorNoResults, errorGeneric);
    }
    // Example: if errorNoResults is absent, id is R.id.errorNoResults and errorGeneric is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
