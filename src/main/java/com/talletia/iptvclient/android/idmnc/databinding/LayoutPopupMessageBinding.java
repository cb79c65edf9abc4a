/*
 * Binds layout_popup_message: a RelativeLayout root holding a close ImageView and a message
 * TextView. inflate produces the root and calls bind. bind looks up the two children in order and
 * builds the holder. If either child is absent, it throws a NullPointerException with that id's
 * name. popupView is the root itself, so popupView and getRoot return the same object.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class LayoutPopupMessageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView buttonClose;

  /**
   * The same object as rootView, exposed under this name alongside the looked-up children.
   */
  public final RelativeLayout popupView;

  public final TextView textMessage;

  private LayoutPopupMessageBinding(RelativeLayout rootView, ImageView buttonClose,
      RelativeLayout popupView, TextView textMessage) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.popupView = popupView;
    this.textMessage = textMessage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutPopupMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPopupMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches manually, so the layout root is bound even when a parent is
    // given.
    View rootView = inflater.inflate(R.layout.layout_popup_message, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static LayoutPopupMessageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // Taken from the root between the two lookups. It needs no id check, so id stays at
      // button_close until the next assignment.
      RelativeLayout popupView = (RelativeLayout) rootView;

      // Reassigning id before this lookup is what makes the message name text_message when only
      // this child is missing.
      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new LayoutPopupMessageBinding((RelativeLayout) rootView, buttonClose, popupView,
          textMessage);
    }
    // id holds whichever of button_close or text_message was being looked up when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
