package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * Holds no view references; it only marks this layout as a ViewBinding type.
 */
public final class PreferenceTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewPreferenceText;

  @NonNull
  public final TextView textViewPreferenceLabel;

  @NonNull
  public final RecyclerView fragmentStbListStbList;

  @NonNull
  public final View noConnectionMessage;

  @NonNull
  public final EditText stbLabelPopupLabelEdittext;

  @NonNull
  public final TextView stbLabelPopupLabel;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView errorCodeTextView;

  public PreferenceTextViewBinding(@NonNull FrameLayout rootView, @NonNull TextView textViewPreferenceText, @NonNull TextView textViewPreferenceLabel, @NonNull RecyclerView fragmentStbListStbList, @NonNull View noConnectionMessage, @NonNull EditText stbLabelPopupLabelEdittext, @NonNull TextView stbLabelPopupLabel, @NonNull TextView messageTextView, @NonNull TextView errorCodeTextView) {
    this.rootView = rootView;
    this.textViewPreferenceText = textViewPreferenceText;
    this.textViewPreferenceLabel = textViewPreferenceLabel;
    this.fragmentStbListStbList = fragmentStbListStbList;
    this.noConnectionMessage = noConnectionMessage;
    this.stbLabelPopupLabelEdittext = stbLabelPopupLabelEdittext;
    this.stbLabelPopupLabel = stbLabelPopupLabel;
    this.messageTextView = messageTextView;
    this.errorCodeTextView = errorCodeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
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

      id = R.id.fragment_stb_list_stb_list;
      RecyclerView fragmentStbListStbList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStbListStbList == null) {
        break missingId;
      }

      id = R.id.noConnectionMessage;
      View noConnectionMessage = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionMessage == null) {
        break missingId;
      }

      id = R.id.stb_label_popup_label_edittext;
      EditText stbLabelPopupLabelEdittext = ViewBindings.findChildViewById(rootView, id);
      if (stbLabelPopupLabelEdittext == null) {
        break missingId;
      }

      id = R.id.stb_label_popup_label;
      TextView stbLabelPopupLabel = ViewBindings.findChildViewById(rootView, id);
      if (stbLabelPopupLabel == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.errorCodeTextView;
      TextView errorCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeTextView == null) {
        break missingId;
      }

      return new PreferenceTextViewBinding((FrameLayout) rootView, textViewPreferenceText, textViewPreferenceLabel, fragmentStbListStbList, noConnectionMessage, stbLabelPopupLabelEdittext, stbLabelPopupLabel, messageTextView, errorCodeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
