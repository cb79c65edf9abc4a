/*
 * Connects FormPhoneNumberFragment's view fields to the inflated layout and wires the continue
 * button to lanjutkanOnClick. The constructor looks up each view by id and throws an exception
 * naming the field if the view is missing or of the wrong type. unbind reverses every assignment.
 */
package com.talletia.iptvclient.android.idmnc.mvp.payment.potongpulsa;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

public class FormPhoneNumberFragment_ViewBinding implements Unbinder {
  private FormPhoneNumberFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own button field has been
   * cleared.
   */
  private View buttonLanjutkanView;

  @UiThread
  public FormPhoneNumberFragment_ViewBinding(final FormPhoneNumberFragment target, View source) {
    this.target = target;

    View view;
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.edit_text_phone, "field 'editTextPhone'", EditText.class);
    target.popupMessageView = Utils.findRequiredViewAsType(source, R.id.popup_message_view, "field 'popupMessageView'", PopupMessageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_lanjutkan, "field 'buttonLanjutkan' and method 'lanjutkanOnClick'");
    target.buttonLanjutkan = Utils.castView(view, R.id.button_lanjutkan, "field 'buttonLanjutkan'", Button.class);
    buttonLanjutkanView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // does not call lanjutkanOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.lanjutkanOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormPhoneNumberFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPhone = null;
    target.popupMessageView = null;
    target.progressBar = null;
    target.buttonLanjutkan = null;

    buttonLanjutkanView.setOnClickListener(null);
    buttonLanjutkanView = null;
  }
}
