/*
 * Connects the activity's annotated fields to views found under a root view and sends clicks on
 * the date-of-birth field and the connect button to their handler methods. The constructor fills
 * each field and registers the two click listeners, keeping those two views in their own fields.
 * unbind reverses this: it clears the fields and removes both listeners, and may run only once.
 */
package com.talletia.iptvclient.android.idmnc.mvp.connect.paytv;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

public class PaytvActivity_ViewBinding implements Unbinder {
  private PaytvActivity target;

  private View dateOfBirthView;

  private View sambungkanView;

  @UiThread
  public PaytvActivity_ViewBinding(PaytvActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaytvActivity_ViewBinding(final PaytvActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail with the given description if the id is missing or has the wrong
    // view type, rather than leaving the field null.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'customToolbar'", CustomToolbar.class);
    target.editNoPelanggan = Utils.findRequiredViewAsType(source, R.id.edit_no_pelanggan, "field 'editNoPelanggan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_text_view_date_of_birth, "field 'mEditTextViewDateOfBirth' and method 'OnClickBirthOfDate'");
    target.mEditTextViewDateOfBirth = Utils.castView(view, R.id.edit_text_view_date_of_birth, "field 'mEditTextViewDateOfBirth'", EditText.class);
    // Keeps the raw view so unbind can remove its click listener later.
    dateOfBirthView = view;
    // The debouncing listener ignores a second click that arrives before the main thread's next
    // pass, so a double tap opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBirthOfDate();
      }
    });
    target.popupMessageView = Utils.findRequiredViewAsType(source, R.id.popup_message_view, "field 'popupMessageView'", PopupMessageView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDesc'", TextView.class);
    target.textIdpel = Utils.findRequiredViewAsType(source, R.id.text_idpel, "field 'textIdpel'", TextView.class);
    target.btnProgressbar = Utils.findRequiredViewAsType(source, R.id.btn_progress_bar, "field 'btnProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_sambungkan, "field 'btnSambungkan' and method 'sambungkanOnPressed'");
    target.btnSambungkan = Utils.castView(view, R.id.btn_sambungkan, "field 'btnSambungkan'", Button.class);
    // Kept like dateOfBirthView so unbind can clear this listener too.
    sambungkanView = view;
    // The same debouncing guards the connect button, so a double tap sends only one connect
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sambungkanOnPressed();
      }
    });
    target.formLayout = Utils.findRequiredView(source, R.id.form_layout, "field 'formLayout'");
    target.connectedLayout = Utils.findRequiredView(source, R.id.connected_layout, "field 'connectedLayout'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaytvActivity target = this.target;
    // Nulling target right after this check makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.editNoPelanggan = null;
    target.mEditTextViewDateOfBirth = null;
    target.popupMessageView = null;
    target.textDesc = null;
    target.textIdpel = null;
    target.btnProgressbar = null;
    target.btnSambungkan = null;
    target.formLayout = null;
    target.connectedLayout = null;
    target.progressBar = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // captured target.
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    sambungkanView.setOnClickListener(null);
    sambungkanView = null;
  }
}
