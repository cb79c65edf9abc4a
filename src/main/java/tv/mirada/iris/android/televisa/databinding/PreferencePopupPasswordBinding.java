/*
 * Binds eight views of an inflated preference password popup under a FrameLayout root, with the
 * same fields, types and lookup order as the error password popup binding. bind resolves them one
 * id at a time and either returns the binding or throws a NullPointerException naming the first id
 * missing from the layout.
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

public final class PreferencePopupPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain View, so setting its text needs a cast by the caller; bind accepts any view class for
   * this id.
   */
  @NonNull
  public final View preferenceErrorPopupLabel;

  @NonNull
  public final View preferenceErrorPopupErrorcode;

  /**
   * The error-password edit text is required, so the password popup layout must carry the error
   * views as well as the entry views for bind to succeed.
   */
  @NonNull
  public final EditText preferenceErrorPasswordPopupEdittext;

  @NonNull
  public final TextView preferenceErrorPasswordPopupTitle;

  @NonNull
  public final TextView preferenceErrorPasswordPopupLabel;

  /**
   * This field and the next two are the entry views that the preference pin popup binding also
   * binds, under the same ids.
   */
  @NonNull
  public final EditText preferencePopupLabelEdittext;

  @NonNull
  public final TextView preferencePopupLabelTitle;

  @NonNull
  public final TextView preferencePopupLabelText;

  /**
   * The argument order must match the field order that bind uses; mixing up the two EditText
   * arguments would compile and bind the wrong edit text.
   */
  public PreferencePopupPasswordBinding(@NonNull FrameLayout rootView, @NonNull View preferenceErrorPopupLabel, @NonNull View preferenceErrorPopupErrorcode, @NonNull EditText preferenceErrorPasswordPopupEdittext, @NonNull TextView preferenceErrorPasswordPopupTitle, @NonNull TextView preferenceErrorPasswordPopupLabel, @NonNull EditText preferencePopupLabelEdittext, @NonNull TextView preferencePopupLabelTitle, @NonNull TextView preferencePopupLabelText) {
    this.rootView = rootView;
    this.preferenceErrorPopupLabel = preferenceErrorPopupLabel;
    this.preferenceErrorPopupErrorcode = preferenceErrorPopupErrorcode;
    this.preferenceErrorPasswordPopupEdittext = preferenceErrorPasswordPopupEdittext;
    this.preferenceErrorPasswordPopupTitle = preferenceErrorPasswordPopupTitle;
    this.preferenceErrorPasswordPopupLabel = preferenceErrorPasswordPopupLabel;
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
   * Binds an inflated preference_popup_password layout; every view with an id in it is required.
   */
  @NonNull
  public static PreferencePopupPasswordBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // id is overwritten before every lookup, so after a break it names the single view that was
    // missing, for example preference_error_password_popup_title when the first three were found.
    missingId: {
      id = R.id.preference_error_popup_label;
      View preferenceErrorPopupLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferenceErrorPopupLabel == null) {
        break missingId;
      }

      id = R.id.preference_error_popup_errorcode;
      View preferenceErrorPopupErrorcode = ViewBindings.findChildViewById(rootView, id);
      if (preferenceErrorPopupErrorcode == null) {
        break missingId;
      }

      id = R.id.preference_error_password_popup_edittext;
      EditText preferenceErrorPasswordPopupEdittext = ViewBindings.findChildViewById(rootView, id);
      if (preferenceErrorPasswordPopupEdittext == null) {
        break missingId;
      }

      id = R.id.preference_error_password_popup_title;
      TextView preferenceErrorPasswordPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (preferenceErrorPasswordPopupTitle == null) {
        break missingId;
      }

      id = R.id.preference_error_password_popup_label;
      TextView preferenceErrorPasswordPopupLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferenceErrorPasswordPopupLabel == null) {
        break missingId;
      }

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

      id = R.id.preference_popup_label_text;
      TextView preferencePopupLabelText = ViewBindings.findChildViewById(rootView, id);
      if (preferencePopupLabelText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the FrameLayout cast then throws
      // ClassCastException for any other root type.
      return new PreferencePopupPasswordBinding((FrameLayout) rootView, preferenceErrorPopupLabel, preferenceErrorPopupErrorcode, preferenceErrorPasswordPopupEdittext, preferenceErrorPasswordPopupTitle, preferenceErrorPasswordPopupLabel, preferencePopupLabelEdittext, preferencePopupLabelTitle, preferencePopupLabelText);
    }
    // Converts the failing id to its resource name for the message; the NullPointerException is
    // thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
