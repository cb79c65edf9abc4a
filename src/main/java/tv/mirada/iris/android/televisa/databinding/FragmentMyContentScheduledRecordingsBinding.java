/*
 * Binds four child views of an inflated layout, each typed as FrameLayout, together with the root
 * cast to FrameLayout. bind looks them up in declaration order and stops at the first absent id
 * with a NullPointerException naming it. Otherwise the constructor just stores the references for
 * getRoot and the public fields.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentMyContentScheduledRecordingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout noInfoLayoutScheduled;

  @NonNull
  public final FrameLayout swipeRefreshScheduled;

  @NonNull
  public final FrameLayout gridViewScheduled;

  @NonNull
  public final FrameLayout loadingScreen;

  public FragmentMyContentScheduledRecordingsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout noInfoLayoutScheduled, @NonNull FrameLayout swipeRefreshScheduled, @NonNull FrameLayout gridViewScheduled, @NonNull FrameLayout loadingScreen) {
    this.rootView = rootView;
    this.noInfoLayoutScheduled = noInfoLayoutScheduled;
    this.swipeRefreshScheduled = swipeRefreshScheduled;
    this.gridViewScheduled = gridViewScheduled;
    this.loadingScreen = loadingScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_my_content_scheduled_recordings layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentMyContentScheduledRecordingsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // findChildViewById searches the root's descendants but not the root itself, and each result
    // is cast to FrameLayout at its assignment, so a view of another class fails with
    // ClassCastException rather than breaking out here.
    missingId: {
      id = R.id.no_info_layout_scheduled;
      FrameLayout noInfoLayoutScheduled = ViewBindings.findChildViewById(rootView, id);
      if (noInfoLayoutScheduled == null) {
        break missingId;
      }

      id = R.id.swipeRefreshScheduled;
      FrameLayout swipeRefreshScheduled = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshScheduled == null) {
        break missingId;
      }

      id = R.id.gridViewScheduled;
      FrameLayout gridViewScheduled = ViewBindings.findChildViewById(rootView, id);
      if (gridViewScheduled == null) {
        break missingId;
      }

      id = R.id.loadingScreen;
      FrameLayout loadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreen == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a FrameLayout, or it throws
      // ClassCastException.
      return new FragmentMyContentScheduledRecordingsBinding((FrameLayout) rootView, noInfoLayoutScheduled, swipeRefreshScheduled, gridViewScheduled, loadingScreen);
    }
    // getResourceName renders the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
