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

/**
 * A view binding class for the layout R.layout.notification_message_view.
 */
public final class NotificationMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RelativeLayout popupLayout;

  @NonNull
  public final TextView textMessage;

  /**
   * popupLayout and rootView are the same object, as bind passes the root for both.
   */
  private NotificationMessageViewBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throw
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is
   * {@code null}.
   * @param parent Optional view to be the parent of the generated hierarchy (if
   *     {@code attachToParent} is true), or else simply an object that provides a set of
   *     LayoutParams values for root of the returned hierarchy
   * @param attachToParent Whether the inflated hierarchy should be attached to the {@code parent}
   *     parameter. If false, {@code parent} is only used to create the correct subclass of
   *     LayoutParams for the root view in the XML.
   */
  @NonNull
  public static NotificationMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the root of the layout is always what is
    // returned and bound.
    View root = inflater.inflate(R.layout.notification_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without a parent.
   */
  @NonNull
  public static NotificationMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code NotificationMessageViewBinding}.
   * @param rootView The view to bind to.
   * @return A new instance of {@code NotificationMessageViewBinding}.
   */
  @NonNull
  public static NotificationMessageViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Only image_close and text_message are searched for; popupLayout needs no lookup and cannot
    // fail.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // popupLayout is the root itself, not a child, so this cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout popupLayout = (RelativeLayout) rootView;

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new NotificationMessageViewBinding((RelativeLayout) rootView, imageClose, popupLayout,
          textMessage);
    }
    // Reached only after a break; id then names whichever of image_close or text_message was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
