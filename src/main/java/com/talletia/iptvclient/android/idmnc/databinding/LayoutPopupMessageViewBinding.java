/*
 * Binds layout_popup_message_view: a RelativeLayout root with a close ImageView and a message
 * TextView. inflate builds the layout and passes the root to bind. bind finds img_close_popup and
 * then tv_msg_popup and throws a NullPointerException naming the first one it cannot find.
 * parentPopupView is not looked up; it is the root itself.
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

public final class LayoutPopupMessageViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imgClosePopup;

  /**
   * The same RelativeLayout object as rootView, assigned from the root cast in bind.
   */
  public final RelativeLayout parentPopupView;

  public final TextView tvMsgPopup;

  private LayoutPopupMessageViewBinding(RelativeLayout rootView,
      ImageView imgClosePopup, RelativeLayout parentPopupView,
      TextView tvMsgPopup) {
    this.rootView = rootView;
    this.imgClosePopup = imgClosePopup;
    this.parentPopupView = parentPopupView;
    this.tvMsgPopup = tvMsgPopup;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutPopupMessageViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPopupMessageViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind receives the layout root
    // rather than the parent.
    View rootView = inflater.inflate(R.layout.layout_popup_message_view, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static LayoutPopupMessageViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_close_popup;
      ImageView imgClosePopup = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePopup == null) {
        break missingId;
      }

      // Comes from the root rather than a lookup, so it cannot fail the id check. It can still
      // throw ClassCastException if the root is not a RelativeLayout.
      RelativeLayout parentPopupView = (RelativeLayout) rootView;

      // Setting id before the lookup ensures that a missing tv_msg_popup is reported under its own
      // name and not under img_close_popup.
      id = R.id.tv_msg_popup;
      TextView tvMsgPopup = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgPopup == null) {
        break missingId;
      }

      return new LayoutPopupMessageViewBinding((RelativeLayout) rootView, imgClosePopup,
          parentPopupView, tvMsgPopup);
    }
    // The resource name is resolved only on the failure path, from the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
