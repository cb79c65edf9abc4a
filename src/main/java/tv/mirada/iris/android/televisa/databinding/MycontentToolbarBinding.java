/*
 * Binds a FrameLayout, four ImageButtons and a TextView from a FrameLayout-rooted toolbar layout.
 * bind looks them up in field order and throws a NullPointerException naming the first id it
 * cannot find; otherwise the constructor stores them for the public fields.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class MycontentToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout statusBarVeil;

  /**
   * The four ImageButton lookups cast to ImageButton; a plain Button under these ids throws
   * ClassCastException.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton protectionButton;

  @NonNull
  public final ImageButton unprotectionButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView bulkSelectionSelector;

  public MycontentToolbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout statusBarVeil, @NonNull ImageButton backButton, @NonNull ImageButton protectionButton, @NonNull ImageButton unprotectionButton, @NonNull ImageButton deleteButton, @NonNull TextView bulkSelectionSelector) {
    this.rootView = rootView;
    this.statusBarVeil = statusBarVeil;
    this.backButton = backButton;
    this.protectionButton = protectionButton;
    this.unprotectionButton = unprotectionButton;
    this.deleteButton = deleteButton;
    this.bulkSelectionSelector = bulkSelectionSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated mycontent_toolbar layout; every view with an id in it is required.
   */
  @NonNull
  public static MycontentToolbarBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A break at any lookup skips the return and leaves id at the failing view.
    missingId: {
      // findChildViewById does not match the root, so statusBarVeil has to be a descendant of it.
      id = R.id.statusBarVeil;
      FrameLayout statusBarVeil = ViewBindings.findChildViewById(rootView, id);
      if (statusBarVeil == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.protection_button;
      ImageButton protectionButton = ViewBindings.findChildViewById(rootView, id);
      if (protectionButton == null) {
        break missingId;
      }

      id = R.id.unprotection_button;
      ImageButton unprotectionButton = ViewBindings.findChildViewById(rootView, id);
      if (unprotectionButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Last lookup; its TextView local casts the result.
      id = R.id.bulkSelectionSelector;
      TextView bulkSelectionSelector = ViewBindings.findChildViewById(rootView, id);
      if (bulkSelectionSelector == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout; it runs only after all six lookups pass.
      return new MycontentToolbarBinding((FrameLayout) rootView, statusBarVeil, backButton, protectionButton, unprotectionButton, deleteButton, bulkSelectionSelector);
    }
    // Example: if unprotection_button is absent, id is R.id.unprotection_button, and delete_button
    // and bulkSelectionSelector are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the resource name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
