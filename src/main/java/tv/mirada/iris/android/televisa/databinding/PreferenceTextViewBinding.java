package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * The views of the preference_text_view layout: a row's label above its text.
 */
public final class PreferenceTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewPreferenceText;

  @NonNull
  public final TextView textViewPreferenceLabel;

  public PreferenceTextViewBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewPreferenceText, @NonNull TextView textViewPreferenceLabel) {
    this.rootView = rootView;
    this.textViewPreferenceText = textViewPreferenceText;
    this.textViewPreferenceLabel = textViewPreferenceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated preference_text_view layout; every view with an id in it is required.
   */
  @NonNull
  public static PreferenceTextViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.text_view_preference_text;
      TextView textViewPreferenceText = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreferenceText == null) {
        break missingId;
      }

      id = R.id.text_view_preference_label;
      TextView textViewPreferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreferenceLabel == null) {
        break missingId;
      }

      return new PreferenceTextViewBinding((LinearLayout) rootView, textViewPreferenceText, textViewPreferenceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
