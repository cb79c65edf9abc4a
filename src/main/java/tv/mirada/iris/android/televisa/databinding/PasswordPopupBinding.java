/*
 * Holds the three views of an inflated password popup, a title, an edit text and a text label,
 * under a FrameLayout root. The static bind checks the ids one after another and either returns a
 * binding over all of them or throws, naming the first id it could not find.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class PasswordPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView passwordPopupLabelTitle;

  @NonNull
  public final AppCompatEditText passwordPopupLabelEdittext;

  @NonNull
  public final TextView passwordPopupLabelText;

  public PasswordPopupBinding(@NonNull FrameLayout rootView, @NonNull TextView passwordPopupLabelTitle, @NonNull AppCompatEditText passwordPopupLabelEdittext, @NonNull TextView passwordPopupLabelText) {
    this.rootView = rootView;
    this.passwordPopupLabelTitle = passwordPopupLabelTitle;
    this.passwordPopupLabelEdittext = passwordPopupLabelEdittext;
    this.passwordPopupLabelText = passwordPopupLabelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated password_popup layout; every view with an id in it is required.
   */
  @NonNull
  public static PasswordPopupBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that failed; control reaches the lines after the block only through a break,
    // since the block otherwise returns.
    missingId: {
      id = R.id.password_popup_label_title;
      TextView passwordPopupLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordPopupLabelTitle == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if the title exists but this edit text does
      // not, the message names password_popup_label_edittext and the third lookup never runs.
      id = R.id.password_popup_label_edittext;
      AppCompatEditText passwordPopupLabelEdittext = ViewBindings.findChildViewById(rootView, id);
      if (passwordPopupLabelEdittext == null) {
        break missingId;
      }

      id = R.id.password_popup_label_text;
      TextView passwordPopupLabelText = ViewBindings.findChildViewById(rootView, id);
      if (passwordPopupLabelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the passed root is not a FrameLayout, and it runs
      // only after all three lookups have succeeded.
      return new PasswordPopupBinding((FrameLayout) rootView, passwordPopupLabelTitle, passwordPopupLabelEdittext, passwordPopupLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
