/*
 * Binds the radio_group and profilesPath views of an inflated language audio preference under a
 * FrameLayout root. bind looks up both and throws a NullPointerException naming the first missing
 * id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class PreferenceLanguageAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, so callers must cast it to use it as a radio group; the subtitles
   * binding takes the same id as RadioGroup.
   */
  @NonNull
  public final View radioGroup;

  @NonNull
  public final TextView profilesPath;

  public PreferenceLanguageAudioBinding(@NonNull FrameLayout rootView, @NonNull View radioGroup, @NonNull TextView profilesPath) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.profilesPath = profilesPath;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated preference_language_audio layout; every view with an id in it is required.
   */
  @NonNull
  public static PreferenceLanguageAudioBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.radio_group;
      View radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Reached only after radio_group was found, so a layout lacking both ids reports
      // radio_group.
      id = R.id.profilesPath;
      TextView profilesPath = ViewBindings.findChildViewById(rootView, id);
      if (profilesPath == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new PreferenceLanguageAudioBinding((FrameLayout) rootView, radioGroup, profilesPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
