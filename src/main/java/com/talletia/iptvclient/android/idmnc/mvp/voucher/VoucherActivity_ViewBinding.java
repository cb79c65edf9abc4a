/*
 * Connects VoucherActivity's annotated fields to views in its layout and routes button clicks to
 * lanjutOnClick. Construction looks up each required view in the source, which is the window decor
 * view by default, and assigns it to the target. unbind reverses this once and throws if it is
 * called again.
 */
package com.talletia.iptvclient.android.idmnc.mvp.voucher;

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
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

public class VoucherActivity_ViewBinding implements Unbinder {
    private VoucherActivity target;

    /**
     * Keeps the button so unbind can detach its click listener.
     */
    private View view2131296379;

    @UiThread
    public VoucherActivity_ViewBinding(VoucherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoucherActivity_ViewBinding(final VoucherActivity target, View source) {
        this.target = target;

        View view;
        target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'customToolbar'", CustomToolbar.class);
        target.editTextPromo = Utils.findRequiredViewAsType(source, R.id.edit_text_promo, "field 'editTextPromo'", EditText.class);
        target.popupMessageView = Utils.findRequiredViewAsType(source, R.id.popup_message_view, "field 'popupMessageView'", PopupMessageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // The button is fetched as a plain View first because it serves both as the field and as
        // the click source.
        view = Utils.findRequiredView(source, R.id.button_lanjutkan, "field 'buttonLanjutkan' and method 'lanjutOnClick'");
        target.buttonLanjutkan = Utils.castView(view, R.id.button_lanjutkan, "field 'buttonLanjutkan'", Button.class);
        view2131296379 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before it calls
        // lanjutOnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lanjutOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoucherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the exception above.
        this.target = null;

        target.customToolbar = null;
        target.editTextPromo = null;
        target.popupMessageView = null;
        target.progressBar = null;
        target.buttonLanjutkan = null;

        // Removing the listener stops clicks from reaching the activity after unbinding.
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
    }
}
