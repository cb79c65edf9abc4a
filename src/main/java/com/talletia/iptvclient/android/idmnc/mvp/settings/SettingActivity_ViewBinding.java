/*
 * Wires the settings activity to its layout: it looks up the four view fields by id and attaches
 * click listeners that forward the language and logout rows to the activity's handlers. The
 * debouncing listeners ignore a click that arrives while an earlier one is still being handled.
 * unbind reverses all of this and may be called only once.
 */
package com.talletia.iptvclient.android.idmnc.mvp.settings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Keeps the language row so that unbind can detach its listener.
   */
  private View view7f090165;

  /**
   * Keeps the logout row so that unbind can detach its listener.
   */
  private View view7f090168;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the layout must already be set; in onCreate,
    // setContentView runs before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, naming the field
    // from the description string.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'customToolbar'", CustomToolbar.class);
    view = Utils.findRequiredView(source, R.id.linear_action_chg_lang, "field 'linearActionChgLang' and method 'onClickPilihBahasa'");
    target.linearActionChgLang = Utils.castView(view, R.id.linear_action_chg_lang, "field 'linearActionChgLang'", LinearLayout.class);
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPilihBahasa();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_action_logout, "field 'linearActionLogout' and method 'onClickLogout'");
    target.linearActionLogout = Utils.castView(view, R.id.linear_action_logout, "field 'linearActionLogout'", LinearLayout.class);
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLogout();
      }
    });
    target.layoutSettingAcc = Utils.findRequiredViewAsType(source, R.id.layout_setting_account, "field 'layoutSettingAcc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.linearActionChgLang = null;
    target.linearActionLogout = null;
    target.layoutSettingAcc = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
  }
}
