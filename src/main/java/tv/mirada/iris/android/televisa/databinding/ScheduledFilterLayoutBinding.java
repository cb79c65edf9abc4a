/*
 * Binds a scheduled recordings filter area under a FrameLayout root: a filterBar view, an
 * stbSelector SelectorView and a new-recording button. bind resolves the three ids in order and
 * throws a NullPointerException naming the first one not found.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.common.SelectorView;

public final class ScheduledFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View filterBar;

  /**
   * Typed with the project's SelectorView class, so the view with id stbSelector must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SelectorView stbSelector;

  @NonNull
  public final Button newRecordingButton;

  public ScheduledFilterLayoutBinding(@NonNull FrameLayout rootView, @NonNull View filterBar, @NonNull SelectorView stbSelector, @NonNull Button newRecordingButton) {
    this.rootView = rootView;
    this.filterBar = filterBar;
    this.stbSelector = stbSelector;
    this.newRecordingButton = newRecordingButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated scheduled_filter_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static ScheduledFilterLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      // This is the first lookup, so a root that is not a ViewGroup fails here with filterBar in
      // the message.
      id = R.id.filterBar;
      View filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.stbSelector;
      SelectorView stbSelector = ViewBindings.findChildViewById(rootView, id);
      if (stbSelector == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when filterBar and stbSelector were both
      // found.
      id = R.id.new_recording_button;
      Button newRecordingButton = ViewBindings.findChildViewById(rootView, id);
      if (newRecordingButton == null) {
        break missingId;
      }

      // Throws ClassCastException for a root other than FrameLayout.
      return new ScheduledFilterLayoutBinding((FrameLayout) rootView, filterBar, stbSelector, newRecordingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
