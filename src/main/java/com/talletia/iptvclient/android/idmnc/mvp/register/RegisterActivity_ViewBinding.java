/*
 * Connects RegisterActivity's annotated fields and click handlers to views under a root view. Each
 * field is looked up by id and cast to its declared type. The register button, the toolbar back
 * arrow and the close action get debouncing listeners that call the activity's methods. unbind
 * reverses this by nulling the fields and detaching the three listeners, and it may run only once.
 */
package com.talletia.iptvclient.android.idmnc.mvp.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.talletia.iptvclient.android.idmnc.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The view holders are kept only so unbind can remove the listeners set on them.
   */
  private View buttonRegisterView;

  private View imageBackView;

  private View actionCloseView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set;
    // RegisterActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View view) {
    this.target = target;

    // A missing id or a view of another type throws an exception naming the field, so a layout
    // mismatch shows up at bind time.
    target.textLayoutEmail = Utils.findRequiredViewAsType(view, R.id.textLayoutEmail, "field 'textLayoutEmail'", TextInputLayout.class);
    target.editTextEmail = Utils.findRequiredViewAsType(view, R.id.edit_text_email, "field 'editTextEmail'", AppCompatEditText.class);
    target.textLayoutPassword = Utils.findRequiredViewAsType(view, R.id.textLayoutPassword, "field 'textLayoutPassword'", TextInputLayout.class);
    target.editTextPassword = Utils.findRequiredViewAsType(view, R.id.edit_text_password, "field 'editTextPassword'", AppCompatEditText.class);
    target.textLayoutPswConfirm = Utils.findRequiredViewAsType(view, R.id.textLayoutPswConfirm, "field 'textLayoutPswConfirm'", TextInputLayout.class);
    target.editTextPasswordVerification = Utils.findRequiredViewAsType(view, R.id.edit_text_password_verification, "field 'editTextPasswordVerification'", AppCompatEditText.class);
    target.editTextHandphone = Utils.findRequiredViewAsType(view, R.id.txtHandphone, "field 'editTextHandphone'", AppCompatEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the field and the click handler; castView then checks the type for
    // the field.
    View registerView = Utils.findRequiredView(view, R.id.button_register, "field 'buttonRegister' and method 'onRegisterClicked'");
    target.buttonRegister = Utils.castView(registerView, R.id.button_register, "field 'buttonRegister'", Button.class);
    buttonRegisterView = registerView;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits double registration
    // submits.
    registerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    target.textTitleToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_text_title, "field 'textTitleToolbar'", TextView.class);
    View backView = Utils.findRequiredView(view, R.id.toolbar_home_as_up, "field 'imageBack' and method 'OnClickCloseButton'");
    target.imageBack = Utils.castView(backView, R.id.toolbar_home_as_up, "field 'imageBack'", ImageView.class);
    imageBackView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCloseButton();
      }
    });
    target.txtRegisterTerms = Utils.findRequiredViewAsType(view, R.id.tv_register_terms, "field 'txtRegisterTerms'", TextView.class);
    target.txtLogin = Utils.findRequiredViewAsType(view, R.id.view_login, "field 'txtLogin'", TextView.class);
    // The close action has a handler but no field, so only actionCloseView keeps it.
    View closeView = Utils.findRequiredView(view, R.id.toolbar_action_close, "method 'onBackClicked'");
    actionCloseView = closeView;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind fails fast.
    this.target = null;

    target.textLayoutEmail = null;
    target.editTextEmail = null;
    target.textLayoutPassword = null;
    target.editTextPassword = null;
    target.textLayoutPswConfirm = null;
    target.editTextPasswordVerification = null;
    target.editTextHandphone = null;
    target.progressBar = null;
    target.buttonRegister = null;
    target.textTitleToolbar = null;
    target.imageBack = null;
    target.txtRegisterTerms = null;
    target.txtLogin = null;

    // Detaching the listeners stops the views from holding the activity through their click
    // handlers.
    buttonRegisterView.setOnClickListener(null);
    buttonRegisterView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    actionCloseView.setOnClickListener(null);
    actionCloseView = null;
  }
}
