/*
 * Connects the toolbar and popup-message views from the activity's layout to its fields, and
 * clears both fields on unbind. The one-argument constructor looks them up under the window's
 * decor view.
 */
package com.talletia.iptvclient.android.idmnc.mvp.payment.epayment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

public class EpaymentActivity_ViewBinding implements Unbinder {
  private EpaymentActivity target;

  @UiThread
  public EpaymentActivity_ViewBinding(EpaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpaymentActivity_ViewBinding(EpaymentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'customToolbar'", CustomToolbar.class);
    target.mPopupMessageView = Utils.findRequiredViewAsType(source, R.id.popup_message_view, "field 'mPopupMessageView'", PopupMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpaymentActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.mPopupMessageView = null;
  }
}
