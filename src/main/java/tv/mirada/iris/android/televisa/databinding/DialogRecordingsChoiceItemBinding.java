/*
 * Typed holder for dialog_recordings_choice_item: a FrameLayout root with two images and two
 * texts. bind resolves the four ids with nested checks using View.findViewById and throws, naming
 * the first one it cannot find.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.talletia.iptvclient.android.idmnc.R;

public final class DialogRecordingsChoiceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView channelImageView;

  @NonNull
  public final TextView channelTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView recordingStatusImageView;

  public DialogRecordingsChoiceItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView channelImageView,
      @NonNull TextView channelTextView, @NonNull TextView dateTextView, @NonNull ImageView recordingStatusImageView) {
    this.rootView = rootView;
    this.channelImageView = channelImageView;
    this.channelTextView = channelTextView;
    this.dateTextView = dateTextView;
    this.recordingStatusImageView = recordingStatusImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated dialog_recordings_choice_item layout; every view with an id in it is required.
   */
  @NonNull
  public static DialogRecordingsChoiceItemBinding bind(@NonNull View rootView) {
    // View.findViewById also matches the root itself, not only its descendants, and works on a
    // root that is not a ViewGroup. id is updated before each lookup, so the throw names the one
    // that failed.
    int id = R.id.channelImageView;
    ImageView channelImageView = rootView.findViewById(id);
    if (channelImageView != null) {
      id = R.id.channelTextView;
      TextView channelTextView = rootView.findViewById(id);
      if (channelTextView != null) {
        id = R.id.dateTextView;
        TextView dateTextView = rootView.findViewById(id);
        if (dateTextView != null) {
          id = R.id.recordingStatusImageView;
          ImageView recordingStatusImageView = rootView.findViewById(id);
          if (recordingStatusImageView != null) {
            // This innermost branch is reached only when all four views are found; the root cast
            // to FrameLayout happens only here.
            return new DialogRecordingsChoiceItemBinding((FrameLayout) rootView, channelImageView, channelTextView,
                dateTextView, recordingStatusImageView);
          }
        }
      }
    }
    // Reached when any check fails, with id set to that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
