/*
 * Binds the connect-notification layout. inflate builds R.layout.dialog_connect_notification and
 * passes its root to bind. bind finds two image views and two text views by id and hands them,
 * with the root, to the private constructor. The layoutPopupNotif field is the root itself, so it
 * and getRoot return the same ConstraintLayout. If any looked-up child is absent, bind throws a
 * NullPointerException naming that id instead of returning a partial binding.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DialogConnectNotificationBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, since bind casts the given root to that type for both this field
   * and layoutPopupNotif.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConnectStatus;

  @NonNull
  public final ImageView ivProvider;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layoutPopupNotif;

  @NonNull
  public final TextView tvConnectMessage;

  @NonNull
  public final TextView tvConnectStatus;

  private DialogConnectNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConnectStatus, @NonNull ImageView ivProvider,
      @NonNull ConstraintLayout layoutPopupNotif, @NonNull TextView tvConnectMessage,
      @NonNull TextView tvConnectStatus) {
    this.rootView = rootView;
    this.ivConnectStatus = ivConnectStatus;
    this.ivProvider = ivProvider;
    this.layoutPopupNotif = layoutPopupNotif;
    this.tvConnectMessage = tvConnectMessage;
    this.tvConnectStatus = tvConnectStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the root is returned free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below through addView,
    // and only when requested.
    View root = inflater.inflate(R.layout.dialog_connect_notification, parent, false);
    // A caller passing true must pass a non-null parent, since it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectNotificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_connect_status;
      ImageView ivConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectStatus == null) {
        break missingId;
      }

      id = R.id.iv_provider;
      ImageView ivProvider = ViewBindings.findChildViewById(rootView, id);
      if (ivProvider == null) {
        break missingId;
      }

      // The root is taken by cast with no lookup or null check, so this step never breaks out. A
      // root of another type fails here with ClassCastException before the text views are checked.
      ConstraintLayout layoutPopupNotif = (ConstraintLayout) rootView;

      id = R.id.tv_connect_message;
      TextView tvConnectMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectMessage == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      return new DialogConnectNotificationBinding((ConstraintLayout) rootView, ivConnectStatus,
          ivProvider, layoutPopupNotif, tvConnectMessage, tvConnectStatus);
    }
    // id holds the last lookup tried, which is the one that returned null. For example, a missing
    // tv_connect_message leaves id at R.id.tv_connect_message, and tv_connect_status is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
