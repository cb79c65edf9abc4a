/*
 * Holds typed references to four child views of an inflated layout whose root is a FrameLayout.
 * bind looks the views up by id in a fixed order and passes them, with the cast root, to the
 * constructor, which only stores them. A missing view ends bind with a NullPointerException naming
 * that id, so an instance exists only when every lookup succeeded.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentMyContentRecordingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so callers must cast it before using any subclass methods.
   */
  @NonNull
  public final View noResultsTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshRecordings;

  @NonNull
  public final RecyclerView gridViewRecordings;

  @NonNull
  public final View loadingView;

  public FragmentMyContentRecordingsBinding(@NonNull FrameLayout rootView, @NonNull View noResultsTextView, @NonNull SwipeRefreshLayout swipeRefreshRecordings, @NonNull RecyclerView gridViewRecordings, @NonNull View loadingView) {
    this.rootView = rootView;
    this.noResultsTextView = noResultsTextView;
    this.swipeRefreshRecordings = swipeRefreshRecordings;
    this.gridViewRecordings = gridViewRecordings;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_my_content_recordings layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentMyContentRecordingsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view just
    // tried; only a complete set reaches the return inside it.
    missingId: {
      id = R.id.noResultsTextView;
      View noResultsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTextView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshRecordings;
      SwipeRefreshLayout swipeRefreshRecordings = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshRecordings == null) {
        break missingId;
      }

      id = R.id.gridViewRecordings;
      RecyclerView gridViewRecordings = ViewBindings.findChildViewById(rootView, id);
      if (gridViewRecordings == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new FragmentMyContentRecordingsBinding((FrameLayout) rootView, noResultsTextView, swipeRefreshRecordings, gridViewRecordings, loadingView);
    }
    // Example: if noResultsTextView is found but swipeRefreshRecordings is not, id still holds
    // R.id.swipeRefreshRecordings here, and the two later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
