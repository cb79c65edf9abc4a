/*
 * Typed holder for dialog_language_popup: a FrameLayout root with two RadioGroups found by
 * radio_subtitles_container and radio_audio_container, plus a text found by subtitles_title. bind
 * resolves the three ids in order and throws, naming the first absent one.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class DialogLanguagePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a RadioGroup, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadioGroup radioSubtitlesContainer;

  @NonNull
  public final RadioGroup radioAudioContainer;

  @NonNull
  public final TextView subtitlesTitle;

  public DialogLanguagePopupBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup radioSubtitlesContainer, @NonNull RadioGroup radioAudioContainer, @NonNull TextView subtitlesTitle) {
    this.rootView = rootView;
    this.radioSubtitlesContainer = radioSubtitlesContainer;
    this.radioAudioContainer = radioAudioContainer;
    this.subtitlesTitle = subtitlesTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated dialog_language_popup layout; every view with an id in it is required.
   */
  @NonNull
  public static DialogLanguagePopupBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null lookup breaks out with id set and reaches the throw. A root that is not a ViewGroup
    // fails at the first id, radio_subtitles_container.
    missingId: {
      id = R.id.radio_subtitles_container;
      RadioGroup radioSubtitlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioSubtitlesContainer == null) {
        break missingId;
      }

      id = R.id.radio_audio_container;
      RadioGroup radioAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioAudioContainer == null) {
        break missingId;
      }

      id = R.id.subtitles_title;
      TextView subtitlesTitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesTitle == null) {
        break missingId;
      }

      // The root is cast last, after all three children were found.
      return new DialogLanguagePopupBinding((FrameLayout) rootView, radioSubtitlesContainer, radioAudioContainer, subtitlesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
