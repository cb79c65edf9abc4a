/*
 * Binds the negative screen content layout, exposing its RelativeLayout root and eight more
 * fields. These are a retry button, a full-screen icon and container, a popup with close button
 * and message, and error title and description texts. The root is also exposed as
 * relativeLayoutNegativeScreen. inflate creates the views and passes them to bind. bind fetches
 * the seven children in a fixed order. It returns only when all are found and otherwise throws
 * naming the first one missing.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ContentNegativeScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ImageView fullscreenImageIcon;

  @NonNull
  public final LinearLayout fullscreenView;

  @NonNull
  public final ImageView popupCloseButton;

  @NonNull
  public final TextView popupTextMessage;

  /**
   * popupView and fullscreenView are distinct children found by id; neither is the root.
   */
  @NonNull
  public final RelativeLayout popupView;

  /**
   * The same object as rootView, filled by a cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayoutNegativeScreen;

  @NonNull
  public final TextView txtDescError;

  @NonNull
  public final TextView txtTitleError;

  private ContentNegativeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonRetry, @NonNull ImageView fullscreenImageIcon,
      @NonNull LinearLayout fullscreenView, @NonNull ImageView popupCloseButton,
      @NonNull TextView popupTextMessage, @NonNull RelativeLayout popupView,
      @NonNull RelativeLayout relativeLayoutNegativeScreen, @NonNull TextView txtDescError,
      @NonNull TextView txtTitleError) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.fullscreenImageIcon = fullscreenImageIcon;
    this.fullscreenView = fullscreenView;
    this.popupCloseButton = popupCloseButton;
    this.popupTextMessage = popupTextMessage;
    this.popupView = popupView;
    this.relativeLayoutNegativeScreen = relativeLayoutNegativeScreen;
    this.txtDescError = txtDescError;
    this.txtTitleError = txtTitleError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNegativeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNegativeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_negative_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNegativeScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run button_retry, fullscreen_image_icon, fullscreen_view, popup_close_button,
      // popup_text_message, popup_view, txt_desc_error, txt_title_error. If popup_view and
      // txt_title_error are both missing, only popup_view is reported.
      Button buttonRetry = ViewBindings.findChildViewById(rootView, R.id.button_retry);
      if (buttonRetry == null) {
        id = R.id.button_retry;
        break missingId;
      }

      ImageView fullscreenImageIcon = ViewBindings.findChildViewById(rootView, R.id.fullscreen_image_icon);
      if (fullscreenImageIcon == null) {
        id = R.id.fullscreen_image_icon;
        break missingId;
      }

      // The generic lookup's result is cast to LinearLayout, so a view with this id of another
      // type throws ClassCastException rather than the missing-view error.
      LinearLayout fullscreenView = ViewBindings.findChildViewById(rootView, R.id.fullscreen_view);
      if (fullscreenView == null) {
        id = R.id.fullscreen_view;
        break missingId;
      }

      ImageView popupCloseButton = ViewBindings.findChildViewById(rootView, R.id.popup_close_button);
      if (popupCloseButton == null) {
        id = R.id.popup_close_button;
        break missingId;
      }

      TextView popupTextMessage = ViewBindings.findChildViewById(rootView, R.id.popup_text_message);
      if (popupTextMessage == null) {
        id = R.id.popup_text_message;
        break missingId;
      }

      RelativeLayout popupView = ViewBindings.findChildViewById(rootView, R.id.popup_view);
      if (popupView == null) {
        id = R.id.popup_view;
        break missingId;
      }

      // Child lookups never return the root, so the root is cast to fill this field. A
      // non-RelativeLayout root throws ClassCastException here after six successful lookups.
      RelativeLayout relativeLayoutNegativeScreen = (RelativeLayout) rootView;

      // Each remaining lookup follows the same rule: a null result stores that id and breaks to
      // the reporting code.
      TextView txtDescError = ViewBindings.findChildViewById(rootView, R.id.txt_desc_error);
      if (txtDescError == null) {
        id = R.id.txt_desc_error;
        break missingId;
      }

      TextView txtTitleError = ViewBindings.findChildViewById(rootView, R.id.txt_title_error);
      if (txtTitleError == null) {
        id = R.id.txt_title_error;
        break missingId;
      }

      // By this point all seven looked-up views are non-null, matching the @NonNull fields. The
      // root is passed twice: as rootView and as relativeLayoutNegativeScreen.
      return new ContentNegativeScreenBinding((RelativeLayout) rootView, buttonRetry,
          fullscreenImageIcon, fullscreenView, popupCloseButton, popupTextMessage, popupView,
          relativeLayoutNegativeScreen, txtDescError, txtTitleError);
    }
    // The id saved before the break becomes a name such as package:id/txt_desc_error in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
