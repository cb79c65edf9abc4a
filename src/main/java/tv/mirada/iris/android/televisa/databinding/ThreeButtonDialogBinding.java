/*
 * Gives typed, non-null access to a dialog's title, subtitle, PIN field and three buttons. Either
 * inflate overload inflates the layout and passes it to bind; bind can also be called on a root
 * inflated elsewhere. bind looks up each child by id in order and builds the binding only when all
 * six are found. The first one missing raises a NullPointerException with its resource name. The
 * root must be a ConstraintLayout, and getRoot returns it.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code three_button_dialog.xml} layout; the wrong-PIN dialog with three buttons
 */
public final class ThreeButtonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppCompatEditText editTextPin;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final Button buttonSecond;

  @NonNull
  public final Button buttonThird;

  public ThreeButtonDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull AppCompatEditText editTextPin, @NonNull Button buttonFirst, @NonNull Button buttonSecond, @NonNull Button buttonThird) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.editTextPin = editTextPin;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller has to place the returned root itself, for
    // example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeButtonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params on the root while leaving the
    // attaching to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.three_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated three_button_dialog layout; every view with an id in it is required.
   */
  @NonNull
  public static ThreeButtonDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each failed lookup breaks here with id set to that view's id. If buttonSecond is absent,
    // title, subtitle, edit_text_pin and buttonFirst are found first, then the message names
    // buttonSecond.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.edit_text_pin;
      // The PIN field must be an AppCompatEditText or a subclass, or the assignment throws
      // ClassCastException.
      AppCompatEditText editTextPin = ViewBindings.findChildViewById(rootView, id);
      if (editTextPin == null) {
        break missingId;
      }

      id = R.id.buttonFirst;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.buttonSecond;
      Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.buttonThird;
      Button buttonThird = ViewBindings.findChildViewById(rootView, id);
      if (buttonThird == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ThreeButtonDialogBinding((ConstraintLayout) rootView, title, subtitle, editTextPin, buttonFirst, buttonSecond, buttonThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
