/*
 * Inflates or binds a LinearLayout-rooted password dialog whose root also serves as container,
 * with three child views found by id. Both inflate overloads end in bind, which casts the root and
 * throws a NullPointerException naming the first absent id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the password dialog: its container, title, label and password field.
 */
public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind casts the root into this field rather than
   * looking it up.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final AppCompatEditText labelEditText;

  public PasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView titleView, @NonNull TextView labelTextView,
      @NonNull AppCompatEditText labelEditText) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
    this.labelTextView = labelTextView;
    this.labelEditText = labelEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the dialog root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated password_dialog layout; every view with an id in it is required.
   */
  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is checked, so a non-LinearLayout root throws
      // ClassCastException here; findChildViewById could not find it anyway, as it searches only
      // below the root.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.label_edit_text;
      // The local's AppCompatEditText type casts the lookup, so the inflated view under
      // label_edit_text must be an AppCompatEditText or subclass.
      AppCompatEditText labelEditText = ViewBindings.findChildViewById(rootView, id);
      if (labelEditText == null) {
        break missingId;
      }

      return new PasswordDialogBinding((LinearLayout) rootView, container, titleView, labelTextView, labelEditText);
    }
    // Example: if label_text_view is absent, id holds R.id.label_text_view and label_edit_text is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
