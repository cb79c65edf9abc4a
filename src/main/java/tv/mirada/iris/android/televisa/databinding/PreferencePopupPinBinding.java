/*
 * Binds the pin entry views of an inflated preference popup, an edit text with its title and text,
 * under a FrameLayout root. bind resolves the three ids in field order and throws a
 * NullPointerException naming the first one not found.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class PreferencePopupPinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the same id as the popup edit text in the password popup bindings, but this layout needs
   * none of their error views.
   */
  @NonNull
  public final EditText preferencePopupLabelEdittext;

  @NonNull
  public final TextView preferencePopupLabelTitle;

  @NonNull
  public final TextView preferencePopupLabelText;

  public PreferencePopupPinBinding(@NonNull FrameLayout rootView, @NonNull EditText preferencePopupLabelEdittext, @NonNull TextView preferencePopupLabelTitle, @NonNull TextView preferencePopupLabelText) {
    this.rootView = rootView;
    this.preferencePopupLabelEdittext = preferencePopupLabelEdittext;
    this.preferencePopupLabelTitle = preferencePopupLabelTitle;
    this.preferencePopupLabelText = preferencePopupLabelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated preference_popup_pin layout; every view with an id in it is required.
   */
  @NonNull
  public static PreferencePopupPinBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      // Looked up first, so a layout missing all three ids reports
      // preference_popup_label_edittext.
      id = R.id.preference_popup_label_edittext;
      EditText preferencePopupLabelEdittext = ViewBindings.findChildViewById(rootView, id);
      if (preferencePopupLabelEdittext == null) {
        break missingId;
      }

      id = R.id.preference_popup_label_title;
      TextView preferencePopupLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (preferencePopupLabelTitle == null) {
        break missingId;
      }

      // If this last lookup fails, the message names preference_popup_label_text, and the two
      // views found earlier are discarded.
      id = R.id.preference_popup_label_text;
      TextView preferencePopupLabelText = ViewBindings.findChildViewById(rootView, id);
      if (preferencePopupLabelText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new PreferencePopupPinBinding((FrameLayout) rootView, preferencePopupLabelEdittext, preferencePopupLabelTitle, preferencePopupLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
