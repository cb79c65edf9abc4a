/*
 * Connects ForgotPasswordActivity's @BindView fields and @OnClick methods to the views in its
 * layout. The constructor looks up each view by id, assigns the fields, and installs a click
 * listener on each clickable view that calls the matching activity method. unbind reverses this:
 * it nulls the activity's fields and removes every listener it installed.
 */
package com.talletia.iptvclient.android.idmnc.mvp.forgotpassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.talletia.iptvclient.android.idmnc.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners, including the
   * close and login views, which the activity has no field for.
   */
  private View buttonForgotPasswordView;

  private View imageBackView;

  private View toolbarCloseView;

  private View viewLoginView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // When only the activity is given, lookups run against its window's decor view, which contains
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_text_email, "field 'editTextEmail'", EditText.class);
    target.textLayoutEmail = Utils.findRequiredViewAsType(source, R.id.textLayoutEmail, "field 'textLayoutEmail'", TextInputLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The description names both the field and the click method, so an error for a missing view
    // says what depended on it.
    view = Utils.findRequiredView(source, R.id.button_forgot_password, "field 'buttonForgotPassword' and method 'onResetPasswordClicked'");
    // castView checks that the found view is a Button and throws if the layout uses another type.
    target.buttonForgotPassword = Utils.castView(view, R.id.button_forgot_password, "field 'buttonForgotPassword'", Button.class);
    buttonForgotPasswordView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // first, so a quick double tap sends one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPasswordClicked();
      }
    });
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text_title, "field 'textTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_home_as_up, "field 'imageBack' and method 'OnClickCloseButton'");
    target.imageBack = Utils.castView(view, R.id.toolbar_home_as_up, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCloseButton();
      }
    });
    // The close and login views are only click targets, so they are looked up but not cast or
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_action_close, "method 'onBackClicked'");
    toolbarCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login, "method 'OnLoginClicked'");
    viewLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Calling unbind twice throws; target is cleared first so the nulling below runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextEmail = null;
    target.textLayoutEmail = null;
    target.progressBar = null;
    target.buttonForgotPassword = null;
    target.textTitleToolbar = null;
    target.imageBack = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    buttonForgotPasswordView.setOnClickListener(null);
    buttonForgotPasswordView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    toolbarCloseView.setOnClickListener(null);
    toolbarCloseView = null;
    viewLoginView.setOnClickListener(null);
    viewLoginView = null;
  }
}
