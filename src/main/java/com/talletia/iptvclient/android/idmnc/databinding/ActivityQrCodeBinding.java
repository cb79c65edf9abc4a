/*
 * Binds the activity_qr_code layout, a ConstraintLayout root holding a ZXingScannerView scanner
 * and several buttons, texts and popups, to typed fields. inflate creates the layout and calls
 * bind, which resolves children by id in order and throws an exception naming the first absent id.
 * Two entries differ from the other bindings: the toolbar found under default_toolbar is optional,
 * and layoutQrCode is the root view itself rather than a child lookup.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final Button btnScanAgain;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The only field that may be null: it stays null when the layout has no default_toolbar view, so
   * callers must check it before use.
   */
  @Nullable
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView imgNotify;

  /**
   * Refers to the same object as rootView, so layoutQrCode and getRoot() return one and the same
   * view.
   */
  @NonNull
  public final ConstraintLayout layoutQrCode;

  @NonNull
  public final ConstraintLayout popupLayout;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ZXingScannerView scanView;

  @NonNull
  public final TextView tvGeneralInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitleQR;

  /**
   * Private; bind is the only caller and passes null only for defaultToolbar.
   */
  private ActivityQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnContinue, @NonNull ImageView btnFlash, @NonNull Button btnReload,
      @NonNull Button btnScanAgain, @NonNull ConstraintLayout contentLayout,
      @Nullable DefaultToolbarBinding defaultToolbar, @NonNull ImageView imgNotify,
      @NonNull ConstraintLayout layoutQrCode, @NonNull ConstraintLayout popupLayout,
      @NonNull PopupMessageView popupMessageView, @NonNull ZXingScannerView scanView,
      @NonNull TextView tvGeneralInfo, @NonNull TextView tvInfo, @NonNull TextView tvTitleQR) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnContinue = btnContinue;
    this.btnFlash = btnFlash;
    this.btnReload = btnReload;
    this.btnScanAgain = btnScanAgain;
    this.contentLayout = contentLayout;
    this.defaultToolbar = defaultToolbar;
    this.imgNotify = imgNotify;
    this.layoutQrCode = layoutQrCode;
    this.popupLayout = popupLayout;
    this.popupMessageView = popupMessageView;
    this.scanView = scanView;
    this.tvGeneralInfo = tvGeneralInfo;
    this.tvInfo = tvInfo;
    this.tvTitleQR = tvTitleQR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached.
   */
  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; a null parent with
    // attachToParent true throws on the next line.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout, since it is cast twice below, and it holds every
   * required id beneath it.
   */
  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      // A view with this id but of another class fails the assignment with ClassCastException, not
      // the missing-id path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      ImageView btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.btn_scan_again;
      Button btnScanAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnScanAgain == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The default toolbar is optional in this layout.
      id = R.id.default_toolbar;
      // There is no break here: when the view is absent the field is simply null. id still holds
      // default_toolbar afterwards, but it is overwritten before the next possible break, so the
      // error message can never name it.
      DefaultToolbarBinding defaultToolbar;
      View defaultToolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar_ == null) {
        defaultToolbar = null;
      } else {
        // The nested binding is built only when the view exists, so DefaultToolbarBinding.bind
        // never receives null.
        defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar_);
      }

      id = R.id.img_notify;
      ImageView imgNotify = ViewBindings.findChildViewById(rootView, id);
      if (imgNotify == null) {
        break missingId;
      }

      // Needs no lookup and no null check, since the root is already in hand; the cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout layoutQrCode = (ConstraintLayout) rootView;

      id = R.id.popup_layout;
      ConstraintLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.scan_view;
      // The scanner view is looked up like any other child; its type comes from the imported
      // barcode scanner library.
      ZXingScannerView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.tv_general_info;
      TextView tvGeneralInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralInfo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitleQR;
      TextView tvTitleQR = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQR == null) {
        break missingId;
      }

      // Reached after the thirteen required lookups succeed, whether or not the toolbar was found.
      return new ActivityQrCodeBinding((ConstraintLayout) rootView, appBar, btnContinue, btnFlash,
          btnReload, btnScanAgain, contentLayout, defaultToolbar, imgNotify, layoutQrCode,
          popupLayout, popupMessageView, scanView, tvGeneralInfo, tvInfo, tvTitleQR);
    }
    // Turns the id held at the break into its resource name; for example, an absent scan_view is
    // reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
