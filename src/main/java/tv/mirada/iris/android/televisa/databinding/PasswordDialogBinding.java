package tv.mirada.iris.android.televisa.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the password dialog: a container, a password input and a title.
 */
public final class PasswordDialogBinding implements ViewBinding {
    private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final TextView titleView;

  /**
   * The message view passed in is not stored, so only the title and input can be reached through
   * this binding.
   */
  public PasswordDialogBinding(View rootView, @NonNull LinearLayout container,
      @NonNull AppCompatEditText passwordInput, @NonNull TextView titleView,
      @NonNull TextView messageView) {
        this.rootView = rootView;
    this.container = container;
    this.passwordInput = passwordInput;
    this.titleView = titleView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
