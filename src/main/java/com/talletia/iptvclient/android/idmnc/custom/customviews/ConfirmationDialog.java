/*
 * Confirmation dialog built from one layout with a title, message, icon and buttons, configured
 * through setters. One of three button-mode setters chooses which buttons are visible and which
 * listener gets callbacks. Each setter clears the other listener, so back presses and other closes
 * go to the listener set last. A button tap dismisses and then calls the listener, the back key
 * reports before default handling, and onStop reports any remaining close as a back press, with
 * closeReported limiting each showing to one report. onCreate and onStart reapply the app language
 * through LocaleHelper.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;

public class ConfirmationDialog extends Dialog {

    private TextView mTextViewConfirmationDialogMessage;
    private TextView mTextViewTitleDialogMessage;
    private Button mButtonConfirmNo;
    private Button mButtonConfirmYes;
    private ImageView mImageIconDialog;
    private OnClickConfirmationOneButton mOnClickConfirmationOneButton;
    private OnClickConfirmationTwoButton mOnClickConfirmationTwoButton;
    /**
     * Set when a button or the back key has already ended this showing, so onStop reports only the
     * other closes, such as a tap outside.
     */
    private boolean closeReported;

    public ConfirmationDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public ConfirmationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ConfirmationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {

        // Inflated without a parent, then set as the whole content view; the child views are found
        // once here and reused for every showing.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_confirmation, null, false);
        mTextViewConfirmationDialogMessage = view.findViewById(R.id.text_view_confirmation_dialog_message);
        mTextViewTitleDialogMessage = view.findViewById(R.id.text_view_title_dialog_message);
        mButtonConfirmNo = view.findViewById(R.id.btn_dialog_no);
        mButtonConfirmYes = view.findViewById(R.id.btn_dialog_yes);
        mImageIconDialog = view.findViewById(R.id.iv_icon_dialog);
        setContentView(view);
    }

    public void setTitle(String title) {
        mTextViewTitleDialogMessage.setText(title);
        // dismiss hides the title again, so it must be set on each showing where it is wanted.
        mTextViewTitleDialogMessage.setVisibility(View.VISIBLE);
    }

    public void setInformationConfirmation(String information) {
        mTextViewConfirmationDialogMessage.setText(information);
    }

    /**
     * The argument is a View visibility constant such as View.VISIBLE or View.GONE; the drawable
     * is set either way.
     */
    public void setIconGeoBlockVisible(int visible) {
        mImageIconDialog.setImageDrawable(getContext().getDrawable(R.drawable.img_buy_package));
        mImageIconDialog.setVisibility(visible);
    }

    public void setIconNetworkVisible(int visible) {
        mImageIconDialog.setImageDrawable(getContext().getDrawable(R.drawable.no_internet_connection));
        mImageIconDialog.setVisibility(visible);
    }

    public void setIconFailedVisible(int visible) {
        mImageIconDialog.setImageResource(R.drawable.ic_search_notfound);
        mImageIconDialog.setVisibility(visible);
    }

    /**
     * Takes a drawable resource id and a visibility constant, for icons other than the three fixed
     * ones above.
     */
    public void setIconVisible(int drawable, int visible) {
        mImageIconDialog.setImageDrawable(getContext().getDrawable(drawable));
        mImageIconDialog.setVisibility(visible);
    }

    public void setPositiveButtonText(String positiveText) {
        mButtonConfirmYes.setText(positiveText);
    }

    public void setNegativeButtonText(String negativeText) {
        mButtonConfirmNo.setText(negativeText);
    }

    public void setConfirmationTwoButton(OnClickConfirmationTwoButton listener) {
        mButtonConfirmNo.setVisibility(View.VISIBLE);
        mButtonConfirmYes.setVisibility(View.VISIBLE);
        // closeReported is set before dismiss, because dismiss leads to onStop, which would
        // otherwise report the tap as a back press.
        mButtonConfirmYes.setOnClickListener(confirmDialog -> {
            closeReported = true;
            dismiss();
            listener.onConfirmationYes();
        });
        mButtonConfirmNo.setOnClickListener(confirmDialog -> {
            closeReported = true;
            dismiss();
            listener.onConfirmationNo();
        });
        // A listener set earlier for the one-button mode is cleared, so back presses notify only
        // this listener.
        mOnClickConfirmationOneButton = null;
        mOnClickConfirmationTwoButton = listener;
    }

    /**
     * Uses the No button slot for the single action but calls onConfirmationYes on tap; the Yes
     * button is hidden.
     */
    public void setConfirmationOneButton(String textButton, OnClickConfirmationOneButton listener) {
        mButtonConfirmNo.setVisibility(View.VISIBLE);
        mButtonConfirmYes.setVisibility(View.GONE);
        mButtonConfirmNo.setText(textButton);
        mButtonConfirmNo.setOnClickListener(view -> {
            closeReported = true;
            dismiss();
            listener.onConfirmationYes();
        });
        mOnClickConfirmationTwoButton = null;
        mOnClickConfirmationOneButton = listener;
    }

    /**
     * Same flow as setConfirmationOneButton, but uses the Yes button slot and hides the No button.
     */
    public void setConfirmationOneButtonPrimary(String textButton, OnClickConfirmationOneButton listener) {
        mButtonConfirmNo.setVisibility(View.GONE);
        mButtonConfirmYes.setVisibility(View.VISIBLE);
        mButtonConfirmYes.setText(textButton);
        mButtonConfirmYes.setOnClickListener(view -> {
            closeReported = true;
            dismiss();
            listener.onConfirmationYes();
        });
        mOnClickConfirmationTwoButton = null;
        mOnClickConfirmationOneButton = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismiss, including one that follows a cancel, so a title set for one
        // showing does not carry over to the next.
        mTextViewTitleDialogMessage.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Reported before super, because super cancels the dialog when it is cancelable, which
        // runs onStop; the flag set here stops a second report there. When the dialog is not
        // cancelable, the listener is still told while the dialog stays open.
        reportBack();
        super.onBackPressed();
    }

    /**
     * Calls whichever listener is set; at most one is non-null because each mode setter clears the
     * other.
     */
    private void reportBack() {
        closeReported = true;
        if (mOnClickConfirmationOneButton != null) {
            mOnClickConfirmationOneButton.onBackPressed();
        }
        if (mOnClickConfirmationTwoButton != null) {
            mOnClickConfirmationTwoButton.onBackPressed();
        }
    }

    /**
     * onStop also runs after a button click or the back key has closed the dialog, and those are
     * not reported again; any other close, such as a tap outside, is reported as a back press.
     */
    @Override
    protected void onStop() {
        if (!closeReported) {
            reportBack();
        }
        super.onStop();
    }

    public void setLocale() {
        Resources res = getContext().getResources();
        Configuration conf = getContext().getResources().getConfiguration();
        // The language comes from LocaleHelper; the block below applies it and updates the
        // resources' configuration with the current display metrics.
        String localeLanguage = LocaleHelper.getLanguage(getContext());
        if (!conf.locale.equals(localeLanguage)) {
            LocaleHelper.setLocale(getContext(), localeLanguage);
            getContext().getResources().updateConfiguration(conf, getContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on each start so every new showing of a reused dialog can report its close once.
        closeReported = false;
        setLocale();
    }

    public interface OnClickConfirmationTwoButton {
        void onConfirmationYes();

        void onConfirmationNo();

        void onBackPressed();
    }

    public interface OnClickConfirmationOneButton {
        void onConfirmationYes();

        void onBackPressed();
    }
}
