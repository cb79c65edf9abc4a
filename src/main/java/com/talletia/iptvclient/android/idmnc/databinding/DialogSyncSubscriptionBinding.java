/*
 * Wraps the dialog_sync_subscription layout so callers get its views as typed final fields instead
 * of looking them up one by one. Both inflate overloads build the view tree and then hand the root
 * to bind. bind finds the button, the inner confirmation RelativeLayout and the two message
 * TextViews under that root. It either returns a binding whose fields are all non-null or throws,
 * naming the first view it could not find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DialogSyncSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialogNo;

  @NonNull
  public final RelativeLayout rlDialogConfirmation;

  @NonNull
  public final TextView textViewConfirmationDialogMessage;

  @NonNull
  public final TextView textViewTitleDialogMessage;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check there.
   */
  private DialogSyncSubscriptionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDialogNo,
      @NonNull RelativeLayout rlDialogConfirmation,
      @NonNull TextView textViewConfirmationDialogMessage,
      @NonNull TextView textViewTitleDialogMessage) {
    this.rootView = rootView;
    this.btnDialogNo = btnDialogNo;
    this.rlDialogConfirmation = rlDialogConfirmation;
    this.textViewConfirmationDialogMessage = textViewConfirmationDialogMessage;
    this.textViewTitleDialogMessage = textViewTitleDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyncSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyncSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a given parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_sync_subscription, parent, false);
    // attachToParent true with a null parent fails on addView with a NullPointerException, so that
    // combination needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyncSubscriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves the id of exactly the view that was
      // missing; if btn_dialog_no is found but rl_dialog_confirmation is not, the message names
      // rl_dialog_confirmation.
      id = R.id.btn_dialog_no;
      Button btnDialogNo = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNo == null) {
        break missingId;
      }

      id = R.id.rl_dialog_confirmation;
      RelativeLayout rlDialogConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogConfirmation == null) {
        break missingId;
      }

      id = R.id.text_view_confirmation_dialog_message;
      TextView textViewConfirmationDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmationDialogMessage == null) {
        break missingId;
      }

      id = R.id.text_view_title_dialog_message;
      TextView textViewTitleDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleDialogMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout, for example when bind
      // is passed a view from a different layout.
      return new DialogSyncSubscriptionBinding((RelativeLayout) rootView, btnDialogNo,
          rlDialogConfirmation, textViewConfirmationDialogMessage, textViewTitleDialogMessage);
    }
    // Reached only through a break; getResourceName turns the int id into its full name, in the
    // form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
