/*
 * Wraps the custom_content_popup layout so callers reach its close image and message text through
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind, and bind can also be called on a tree that already exists. bind is the one place where
 * the required children are checked. The RelativeLayout root is held twice: as rootView for
 * getRoot and as the public popupView.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class CustomContentPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popupCloseButton;

  @NonNull
  public final TextView popupTextMessage;

  @NonNull
  public final RelativeLayout popupView;

  private CustomContentPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView popupCloseButton, @NonNull TextView popupTextMessage,
      @NonNull RelativeLayout popupView) {
    this.rootView = rootView;
    this.popupCloseButton = popupCloseButton;
    this.popupTextMessage = popupTextMessage;
    this.popupView = popupView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomContentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomContentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root rather than parent. The addView below
    // then does the attaching, and it throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.custom_content_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomContentPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.popup_close_button;
      ImageView popupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseButton == null) {
        break missingId;
      }

      id = R.id.popup_text_message;
      TextView popupTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (popupTextMessage == null) {
        break missingId;
      }

      // popupView is not a child lookup but the root itself, so this cast throws
      // ClassCastException when bind receives a view that is not a RelativeLayout.
      RelativeLayout popupView = (RelativeLayout) rootView;

      return new CustomContentPopupBinding((RelativeLayout) rootView, popupCloseButton,
          popupTextMessage, popupView);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns that int into
    // readable package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
