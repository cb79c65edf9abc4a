/*
 * Binds six views of an inflated pin popup under a FrameLayout root: a text, title and edit text
 * for pin entry, plus a title, label and edit text whose ids name an error popup. bind resolves
 * the ids in field order and hands them to the constructor, or throws a NullPointerException
 * naming the first one not found.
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

public final class PinPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pinPopupLabelText;

  @NonNull
  public final TextView pinPopupLabelTitle;

  @NonNull
  public final EditText pinPopupLabelEdittext;

  /**
   * The three error fields are required like the rest, so the layout must contain both the entry
   * views and the error views for bind to succeed.
   */
  @NonNull
  public final TextView pinErrorPopupTitle;

  @NonNull
  public final TextView pinErrorPopupLabel;

  @NonNull
  public final EditText pinErrorPopupEdittext;

  public PinPopupBinding(@NonNull FrameLayout rootView, @NonNull TextView pinPopupLabelText, @NonNull TextView pinPopupLabelTitle, @NonNull EditText pinPopupLabelEdittext, @NonNull TextView pinErrorPopupTitle, @NonNull TextView pinErrorPopupLabel, @NonNull EditText pinErrorPopupEdittext) {
    this.rootView = rootView;
    this.pinPopupLabelText = pinPopupLabelText;
    this.pinPopupLabelTitle = pinPopupLabelTitle;
    this.pinPopupLabelEdittext = pinPopupLabelEdittext;
    this.pinErrorPopupTitle = pinErrorPopupTitle;
    this.pinErrorPopupLabel = pinErrorPopupLabel;
    this.pinErrorPopupEdittext = pinErrorPopupEdittext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated pin_popup layout; every view with an id in it is required.
   */
  @NonNull
  public static PinPopupBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each lookup either stores a view or breaks out; id is reassigned before every lookup, so
    // after a break it holds exactly the id that returned null.
    missingId: {
      id = R.id.pin_popup_label_text;
      TextView pinPopupLabelText = ViewBindings.findChildViewById(rootView, id);
      if (pinPopupLabelText == null) {
        break missingId;
      }

      id = R.id.pin_popup_label_title;
      TextView pinPopupLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinPopupLabelTitle == null) {
        break missingId;
      }

      id = R.id.pin_popup_label_edittext;
      // The result of findChildViewById is assigned to an EditText, so a view with this id of
      // another type fails with ClassCastException here rather than returning null.
      EditText pinPopupLabelEdittext = ViewBindings.findChildViewById(rootView, id);
      if (pinPopupLabelEdittext == null) {
        break missingId;
      }

      id = R.id.pin_error_popup_title;
      TextView pinErrorPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinErrorPopupTitle == null) {
        break missingId;
      }

      id = R.id.pin_error_popup_label;
      TextView pinErrorPopupLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinErrorPopupLabel == null) {
        break missingId;
      }

      id = R.id.pin_error_popup_edittext;
      EditText pinErrorPopupEdittext = ViewBindings.findChildViewById(rootView, id);
      if (pinErrorPopupEdittext == null) {
        break missingId;
      }

      return new PinPopupBinding((FrameLayout) rootView, pinPopupLabelText, pinPopupLabelTitle, pinPopupLabelEdittext, pinErrorPopupTitle, pinErrorPopupLabel, pinErrorPopupEdittext);
    }
    // getResourceName turns the integer id into its resource name, so a missing
    // pin_error_popup_edittext yields a message ending in id/pin_error_popup_edittext rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
