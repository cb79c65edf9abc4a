/*
 * Binds the e-money payment layout: inflate turns the layout resource into a view tree and passes
 * its root to bind, which finds each view by id and builds one object of typed, final references.
 * The default toolbar is the one lookup allowed to fail, so its nested DefaultToolbarBinding field
 * may be null, while every other field is always set. bind keeps the id of the current lookup in
 * one variable and leaves a labeled block at the first missing required view, so the error raised
 * after the block names that view.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

/**
 * Instances come only from bind, since the constructor is private; each one holds the root and the
 * views of a single inflated tree.
 */
public final class ActivityEMoneyPaymentBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root it receives; a root of another type
     * fails in that cast, but only after all lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnPayNow;

    /**
     * The only nullable field: bind leaves it null when no view with id default_toolbar exists, so
     * callers must check it before use.
     */
    @Nullable
    public final DefaultToolbarBinding defaultToolbar;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final ImageView ivVoucherSpin;

    @NonNull
    public final ConstraintLayout layoutAction;

    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final TextInputLayout layoutPhoneNumber;

    @NonNull
    public final LinearLayout llButton;

    @NonNull
    public final ProgressBar pbPaymentOvo;

    @NonNull
    public final PopupMessageView popupMessageView;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final TextView textHandPhone;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDayUnit;

    @NonNull
    public final TextView tvDayValue;

    @NonNull
    public final TextView tvPleaseWait;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceTitle;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvSubTotalAmount;

    @NonNull
    public final TextView tvVoucher;

    @NonNull
    public final TextView tvVoucherAmount;

    @NonNull
    public final TextView tvVoucherTitle;

    @NonNull
    public final View view;

    @NonNull
    public final LinearLayout voucherPermata;

    /**
     * Parameters must match the order of the arguments in bind's final call. Long runs share one
     * type, such as the TextView parameters, so swapping two of them would still compile and would
     * bind the wrong views.
     */
    private ActivityEMoneyPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnNext, @NonNull Button btnPayNow, @Nullable DefaultToolbarBinding defaultToolbar,
            @NonNull EditText etPhoneNumber, @NonNull ImageView ivVoucherSpin,
            @NonNull ConstraintLayout layoutAction, @NonNull ConstraintLayout layoutHeader,
            @NonNull TextInputLayout layoutPhoneNumber, @NonNull LinearLayout llButton,
            @NonNull ProgressBar pbPaymentOvo, @NonNull PopupMessageView popupMessageView,
            @NonNull TextView textDescription, @NonNull TextView textHandPhone, @NonNull TextView textTitle,
            @NonNull TextView tvAmount, @NonNull TextView tvDayUnit, @NonNull TextView tvDayValue,
            @NonNull TextView tvPleaseWait, @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle,
            @NonNull TextView tvSubTitle, @NonNull TextView tvSubTotalAmount, @NonNull TextView tvVoucher,
            @NonNull TextView tvVoucherAmount, @NonNull TextView tvVoucherTitle, @NonNull View view,
            @NonNull LinearLayout voucherPermata) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.btnPayNow = btnPayNow;
        // May store null, matching the nullable field.
        this.defaultToolbar = defaultToolbar;
        this.etPhoneNumber = etPhoneNumber;
        this.ivVoucherSpin = ivVoucherSpin;
        this.layoutAction = layoutAction;
        this.layoutHeader = layoutHeader;
        this.layoutPhoneNumber = layoutPhoneNumber;
        this.llButton = llButton;
        this.pbPaymentOvo = pbPaymentOvo;
        this.popupMessageView = popupMessageView;
        this.textDescription = textDescription;
        this.textHandPhone = textHandPhone;
        this.textTitle = textTitle;
        this.tvAmount = tvAmount;
        this.tvDayUnit = tvDayUnit;
        this.tvDayValue = tvDayValue;
        this.tvPleaseWait = tvPleaseWait;
        this.tvPrice = tvPrice;
        this.tvPriceTitle = tvPriceTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvSubTotalAmount = tvSubTotalAmount;
        this.tvVoucher = tvVoucher;
        this.tvVoucherAmount = tvVoucherAmount;
        this.tvVoucherTitle = tvVoucherTitle;
        this.view = view;
        this.voucherPermata = voucherPermata;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, which is the top of the tree where every field was
        // found.
        return rootView;
    }

    @NonNull
    public static ActivityEMoneyPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container's layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEMoneyPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false, parent only shapes the layout params and the inflater returns the
        // layout's own root; with attach true it would return parent, and bind would search and
        // cast the wrong view.
        View root = inflater.inflate(R.layout.activity_e_money_payment, parent, false);
        // A true attachToParent needs a non-null parent; with a null parent, addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added before binding, so if bind throws, the root stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityEMoneyPaymentBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the block with its id set for the error below.
        int id;
        // Every required view is declared inside the block, so none of them can be used after it;
        // the constructor call at the block's end is the only path that returns normally.
        missingId: {
            id = R.id.btn_cancel;
            // findChildViewById yields null when no view under rootView has the id, and that null
            // is the only failure signal checked.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_pay_now;
            Button btnPayNow = ViewBindings.findChildViewById(rootView, id);
            if (btnPayNow == null) {
                break missingId;
            }

            // The toolbar is optional in this layout.
            id = R.id.default_toolbar;
            // No break follows this lookup, so a missing toolbar never ends the block. id is
            // overwritten by the next step, so default_toolbar can never be the name in the error
            // message.
            View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
            DefaultToolbarBinding binding_defaultToolbar;
            if (defaultToolbar != null) {
                // Given only a view that was found; anything DefaultToolbarBinding.bind throws
                // passes straight out of this method and never reaches the error after the block.
                binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);
            } else {
                // A tree without default_toolbar still binds successfully, and only the toolbar
                // field is null.
                binding_defaultToolbar = null;
            }

            // From here on, each step sets id before its lookup. If et_phone_number is missing, id
            // still holds R.id.et_phone_number when the block is left, and that name is reported.
            id = R.id.et_phone_number;
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.iv_voucher_spin;
            ImageView ivVoucherSpin = ViewBindings.findChildViewById(rootView, id);
            if (ivVoucherSpin == null) {
                break missingId;
            }

            id = R.id.layout_action;
            ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutAction == null) {
                break missingId;
            }

            id = R.id.layout_header;
            ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layout_phone_number;
            TextInputLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhoneNumber == null) {
                break missingId;
            }

            id = R.id.ll_button;
            LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missingId;
            }

            id = R.id.pb_payment_ovo;
            ProgressBar pbPaymentOvo = ViewBindings.findChildViewById(rootView, id);
            if (pbPaymentOvo == null) {
                break missingId;
            }

            id = R.id.popup_message_view;
            PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
            if (popupMessageView == null) {
                break missingId;
            }

            id = R.id.text_description;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.text_hand_phone;
            TextView textHandPhone = ViewBindings.findChildViewById(rootView, id);
            if (textHandPhone == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_day_unit;
            TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvDayUnit == null) {
                break missingId;
            }

            id = R.id.tv_day_value;
            TextView tvDayValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDayValue == null) {
                break missingId;
            }

            id = R.id.tv_please_wait;
            TextView tvPleaseWait = ViewBindings.findChildViewById(rootView, id);
            if (tvPleaseWait == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_title;
            TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTitle == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_sub_total_amount;
            TextView tvSubTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTotalAmount == null) {
                break missingId;
            }

            id = R.id.tv_voucher;
            TextView tvVoucher = ViewBindings.findChildViewById(rootView, id);
            if (tvVoucher == null) {
                break missingId;
            }

            id = R.id.tv_voucher_amount;
            TextView tvVoucherAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvVoucherAmount == null) {
                break missingId;
            }

            id = R.id.tv_voucher_title;
            TextView tvVoucherTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoucherTitle == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.voucher_permata;
            LinearLayout voucherPermata = ViewBindings.findChildViewById(rootView, id);
            if (voucherPermata == null) {
                break missingId;
            }

            // Reached only when every required lookup succeeded. The arguments are positional and
            // must stay in the constructor's parameter order.
            return new ActivityEMoneyPaymentBinding((ConstraintLayout) rootView, btnCancel, btnNext, btnPayNow,
                    binding_defaultToolbar, etPhoneNumber, ivVoucherSpin, layoutAction, layoutHeader,
                    layoutPhoneNumber, llButton, pbPaymentOvo, popupMessageView, textDescription, textHandPhone,
                    textTitle, tvAmount, tvDayUnit, tvDayValue, tvPleaseWait, tvPrice, tvPriceTitle, tvSubTitle,
                    tvSubTotalAmount, tvVoucher, tvVoucherAmount, tvVoucherTitle, view, voucherPermata);
        }
        // Runs only after a break, when id holds the first missing required id; a missing
        // tv_price, for example, gives a name ending in id/tv_price. The local variable can share
        // the label's name because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // The fixed prefix plus the resource name gives the same message text that the helper in
        // the other bindings builds.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
