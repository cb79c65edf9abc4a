/*
 * Binds the popup notification layout. inflate builds R.layout.dialog_popup_notification and
 * passes its root to bind. bind looks up only the buy button and the notification text;
 * layoutPopupNotif is the root itself. A missing button or text view makes bind throw a
 * NullPointerException naming its id, so a returned binding always holds both.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DialogPopupNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuyPackage;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutPopupNotif;

  @NonNull
  public final TextView tvNotification;

  private DialogPopupNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBuyPackage, @NonNull ConstraintLayout layoutPopupNotif,
      @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.btnBuyPackage = btnBuyPackage;
    this.layoutPopupNotif = layoutPopupNotif;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is left to the flag
    // below.
    View root = inflater.inflate(R.layout.dialog_popup_notification, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupNotificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_buy_package;
      Button btnBuyPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPackage == null) {
        break missingId;
      }

      // No lookup and no null check here, so this step cannot break out; a root of the wrong type
      // throws ClassCastException before tv_notification is searched.
      ConstraintLayout layoutPopupNotif = (ConstraintLayout) rootView;

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      return new DialogPopupNotificationBinding((ConstraintLayout) rootView, btnBuyPackage,
          layoutPopupNotif, tvNotification);
    }
    // Only btn_buy_package or tv_notification can reach this point, since the root step never
    // breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
