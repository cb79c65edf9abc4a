/*
 * Binds the confirmation dialog layout to typed fields. inflate builds the view tree from
 * R.layout.dialog_confirmation and hands its root to bind. bind looks up six required children by
 * id and passes them, with the root, to the private constructor. Callers reach the two buttons,
 * the icon, the inner RelativeLayout and the two text views through public fields, and get the
 * top-level view from getRoot. A binding exists only once all six children were found, since any
 * absent one makes bind throw a NullPointerException naming its id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DialogConfirmationBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; it must be a RelativeLayout,
   * because bind casts the given root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialogNo;

  @NonNull
  public final Button btnDialogYes;

  @NonNull
  public final ImageView ivIconDialog;

  @NonNull
  public final RelativeLayout rlDialogConfirmation;

  @NonNull
  public final TextView textViewConfirmationDialogMessage;

  @NonNull
  public final TextView textViewTitleDialogMessage;

  /**
   * Private, so instances come only from bind, after every child lookup has passed its null check.
   */
  private DialogConfirmationBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDialogNo,
      @NonNull Button btnDialogYes, @NonNull ImageView ivIconDialog,
      @NonNull RelativeLayout rlDialogConfirmation,
      @NonNull TextView textViewConfirmationDialogMessage,
      @NonNull TextView textViewTitleDialogMessage) {
    this.rootView = rootView;
    this.btnDialogNo = btnDialogNo;
    this.btnDialogYes = btnDialogYes;
    this.ivIconDialog = ivIconDialog;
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
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout parameters suited
    // to that parent, while the actual adding is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    // When attaching, parent is used directly, so a caller passing true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run in a fixed order, so when several children are absent the first in this sequence
    // is reported. For example, if both buttons are absent, id still holds R.id.btn_dialog_no at
    // the break, and that name appears in the message.
    missingId: {
      id = R.id.btn_dialog_no;
      Button btnDialogNo = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNo == null) {
        break missingId;
      }

      id = R.id.btn_dialog_yes;
      Button btnDialogYes = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogYes == null) {
        break missingId;
      }

      id = R.id.iv_icon_dialog;
      ImageView ivIconDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDialog == null) {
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

      // This cast throws ClassCastException if the supplied root is not a RelativeLayout, even
      // when every child was found.
      return new DialogConfirmationBinding((RelativeLayout) rootView, btnDialogNo, btnDialogYes,
          ivIconDialog, rlDialogConfirmation, textViewConfirmationDialogMessage,
          textViewTitleDialogMessage);
    }
    // Reached only through a break, with id holding the lookup that returned null; getResourceName
    // turns that integer into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
