/*
 * Binds three TextViews of a FrameLayout-rooted popup layout and can inflate that layout first.
 * Both inflate overloads end in bind, which looks up the ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * A view binding for the {@code generic_text_popup.xml} layout: the popup message and its error code.
 */
public final class GenericTextPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView popupMessage;

  @NonNull
  public final TextView popupErrorCode;

  @NonNull
  public final TextView message;

  public GenericTextPopupBinding(@NonNull FrameLayout rootView, @NonNull TextView popupMessage, @NonNull TextView popupErrorCode, @NonNull TextView message) {
    this.rootView = rootView;
    this.popupMessage = popupMessage;
    this.popupErrorCode = popupErrorCode;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate with no parent, so the root's layout_ attributes produce no
   * layout params.
   */
  @NonNull
  public static GenericTextPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericTextPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; the parent, when
    // given, only supplies layout params until addView below. attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.generic_text_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated generic_text_popup layout; every view with an id in it is required.
   */
  @NonNull
  public static GenericTextPopupBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.popup_message;
      TextView popupMessage = ViewBindings.findChildViewById(rootView, id);
      if (popupMessage == null) {
        break missingId;
      }

      id = R.id.popup_error_code;
      TextView popupErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (popupErrorCode == null) {
        break missingId;
      }

      // message is a third TextView separate from popupMessage; both ids must exist in the layout.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new GenericTextPopupBinding((FrameLayout) rootView, popupMessage, popupErrorCode, message);
    }
    // Example: a layout with popup_message but no popup_error_code leaves id at
    // R.id.popup_error_code, and message is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
