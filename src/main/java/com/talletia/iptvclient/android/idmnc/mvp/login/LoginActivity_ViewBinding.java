/*
 * Connects LoginActivity to its layout: the constructor finds each required view by id and stores
 * it in the matching activity field. For four views it also attaches a debouncing click listener
 * that calls the activity's handler. Those clickable views are kept here so unbind can detach
 * their listeners; unbind then nulls the activity's fields and may run only once.
 */
package com.talletia.iptvclient.android.idmnc.mvp.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already released.
     */
    private LoginActivity target;

    /**
     * Each field keeps one clickable view so unbind can remove its listener: the toolbar arrow,
     * the login button, the close action and the forgot-password link, in that order.
     */
    private View view7f0902b8;
    private View view7f09007c;
    private View view7f0902b4;
    private View view7f0902ea;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target){
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source){
        this.target = target;

        View view;
        // A missing view or one of the wrong type makes the lookup fail at once, and the
        // description string names the field in the error.
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'editTextPassword'", EditText.class);
        target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_text_email, "field 'editTextEmail'", EditText.class);
        target.txtSignUpDiffAcc = Utils.findRequiredViewAsType(source,R.id.txtSignUpDiffAcc,"field 'txtSignUpDiffAcc'", TextView.class);
        target.textLayoutEmail = Utils.findRequiredViewAsType(source, R.id.textLayoutEmail, "field 'textLayoutEmail'", TextInputLayout.class);
        target.textLayoutPassword = Utils.findRequiredViewAsType(source, R.id.textLayoutPassword, "field 'textLayoutPassword'", TextInputLayout.class);
        target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text_title, "field 'textTitleToolbar'", TextView.class);

        // The toolbar arrow is both a field and a click target, so it is found once, cast, kept
        // for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.toolbar_home_as_up, "field 'imageBack' and method 'OnClickCloseButton'");
        target.imageBack = Utils.castView(view, R.id.toolbar_home_as_up, "field 'imageBack'", ImageView.class);
        view7f0902b8 = view;
        // The debouncing listener stops a fast double tap from calling OnClickCloseButton twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickCloseButton();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onLoginClicked'");
        target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
        view7f09007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClicked();
            }
        });
        // The close action and the forgot-password link have no field in the activity; they are
        // looked up only to attach their handlers.
        view = Utils.findRequiredView(source, R.id.toolbar_action_close, "method 'onBackClicked'");
        view7f0902b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_forgot_password, "method 'onForgotPasswordClicked'");
        view7f0902ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind(){
        LoginActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextPassword = null;
        target.editTextEmail = null;
        target.txtSignUpDiffAcc = null;
        target.textLayoutEmail = null;
        target.textLayoutPassword = null;
        target.textTitleToolbar = null;
        target.imageBack = null;
        target.progressBar = null;
        target.buttonLogin = null;

        // Removing the listeners means these views no longer reach the activity through them.
        view7f0902b8.setOnClickListener(null);
        view7f0902b8 = null;
        view7f09007c.setOnClickListener(null);
        view7f09007c = null;
        view7f0902b4.setOnClickListener(null);
        view7f0902b4 = null;
        view7f0902ea.setOnClickListener(null);
        view7f0902ea = null;
    }
}
