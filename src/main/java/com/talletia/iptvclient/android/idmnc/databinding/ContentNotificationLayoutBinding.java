/*
 * Binds the notification content layout: a RelativeLayout root, also exposed as popupLayout, with
 * a close image and a message text. inflate creates the views and calls bind. bind resolves the
 * two children and throws naming the first id it cannot find.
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

public final class ContentNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageClose;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final RelativeLayout popupLayout;

  @NonNull
  public final TextView textMessage;

  private ContentNotificationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageClose, @NonNull RelativeLayout popupLayout,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.popupLayout = popupLayout;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation. Attaching happens in the if below, where
    // a null parent with attachToParent true fails.
    View root = inflater.inflate(R.layout.content_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // image_close is checked before text_message, so if both are missing the message names
      // image_close.
      ImageView imageClose = ViewBindings.findChildViewById(rootView, R.id.image_close);
      if (imageClose == null) {
        id = R.id.image_close;
        break missingId;
      }

      // The root itself is the popup, so it is cast rather than searched for. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout popupLayout = (RelativeLayout) rootView;

      // The lookup's result is cast to TextView; a view with this id of another class fails with
      // ClassCastException.
      TextView textMessage = ViewBindings.findChildViewById(rootView, R.id.text_message);
      if (textMessage == null) {
        id = R.id.text_message;
        break missingId;
      }

      return new ContentNotificationLayoutBinding((RelativeLayout) rootView, imageClose,
          popupLayout, textMessage);
    }
    // The id held at the break turns into a name such as package:id/text_message for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
