/*
 * A title-less dialog on a transparent window with the dialog_confirmation layout, which each
 * constructor sets up through init(). Callers fill in the title, message and icon, then choose one
 * button mode: both buttons (setConfirmationYaAtauTidak), only the no button
 * (setConfirmationContinue) or only the yes button (setConfirmationSplash). Each mode installs
 * click listeners and stores its callback in a field. onBackPressed later reads those fields, so a
 * back press reaches every callback that has been registered. dismiss() hides the title again, so
 * setTitle must be called again before the next show.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talletia.iptvclient.android.idmnc.R;

@Deprecated
public class SplashscreenDialog extends Dialog {

    private TextView mTextViewConfirmationDialogMessage;
    private TextView mTextViewTitleDialogMessage;
    /**
     * Set by the single-button modes; onBackPressed tells it about back presses.
     */
    private OnClickConfirmationHanyaYa mOnClickConfirmationHanyaYa;
    /**
     * Set by the two-button mode; it is also told about back presses, even when the single-button
     * field is set too.
     */
    private OnClickConfirmationYaAtauTidak mOnClickConfirmationYaAtauTidak;
    private Button mButtonConfirmTidak;
    private Button mButtonConfirmYa;
    private ImageView mImageViewIconGeoblock;

    public SplashscreenDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public SplashscreenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected SplashscreenDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // The view is inflated with a null parent, so the dialog window gets it later through
        // setContentView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirmation, null, false);

        mTextViewConfirmationDialogMessage = view.findViewById(R.id.text_view_confirmation_dialog_message);
        mTextViewTitleDialogMessage = view.findViewById(R.id.text_view_title_dialog_message);
        mButtonConfirmTidak = view.findViewById(R.id.btn_dialog_no);
        mButtonConfirmYa = view.findViewById(R.id.btn_dialog_yes);
        mImageViewIconGeoblock = view.findViewById(R.id.iv_icon_dialog);

        // The no-title feature is requested before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(view);
    }

    public void setTitle(String title) {
        // The title is shown only after this call, and dismiss() hides it again.
        mTextViewTitleDialogMessage.setText(title);
        mTextViewTitleDialogMessage.setVisibility(View.VISIBLE);
    }

    public void setInformationConfirmation(String information) {
        mTextViewConfirmationDialogMessage.setText(information);
    }

    /**
     * The visible argument is a View visibility constant such as View.VISIBLE or View.GONE; the
     * attention icon and white tint are set whatever the value.
     */
    public void setIconGeoblockVisible(int visible){
        mImageViewIconGeoblock.setImageDrawable(getContext().getDrawable(R.drawable.ic_attention));
        mImageViewIconGeoblock.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
        mImageViewIconGeoblock.setVisibility(visible);
    }

    public void setPositifButtonText(String text) {
        mButtonConfirmYa.setText(text);
    }

    public void setNegatifButtonText(String text) {
        mButtonConfirmTidak.setText(text);
    }

    /**
     * Both buttons become visible, and each one dismisses the dialog before calling its callback.
     */
    public void setConfirmationYaAtauTidak(OnClickConfirmationYaAtauTidak onClickConfirmation) {
        mButtonConfirmTidak.setVisibility(View.VISIBLE);
        mButtonConfirmYa.setVisibility(View.VISIBLE);

        mButtonConfirmYa.setOnClickListener(view -> {
            dismiss();
            onClickConfirmation.onConfirmationYa();
        });

        mButtonConfirmTidak.setOnClickListener(view -> {
            dismiss();
            onClickConfirmation.onConfirmationTidak();
        });

        mOnClickConfirmationYaAtauTidak = onClickConfirmation;
    }

    /**
     * Only the no button is shown, labelled with text, and it calls onConfirmationYa without
     * dismissing the dialog; closing the dialog is left to the callback.
     */
    public void setConfirmationContinue(String text, OnClickConfirmationHanyaYa onClickConfirmation) {
        mButtonConfirmTidak.setVisibility(View.VISIBLE);
        mButtonConfirmYa.setVisibility(View.GONE);
        mButtonConfirmTidak.setText(text);
        mButtonConfirmTidak.setOnClickListener(v -> onClickConfirmation.onConfirmationYa());

        mOnClickConfirmationHanyaYa = onClickConfirmation;
    }

    /**
     * Only the yes button is shown; as in setConfirmationContinue, the click calls
     * onConfirmationYa and does not dismiss the dialog.
     */
    public void setConfirmationSplash(String text, OnClickConfirmationHanyaYa onClickConfirmation) {
        mButtonConfirmTidak.setVisibility(View.GONE);
        mButtonConfirmYa.setVisibility(View.VISIBLE);
        mButtonConfirmYa.setText(text);
        mButtonConfirmYa.setOnClickListener(v -> {
            onClickConfirmation.onConfirmationYa();
        });

        mOnClickConfirmationHanyaYa = onClickConfirmation;
    }

    @Override
    public void dismiss() {
        // After the dialog closes, the title is hidden again so that a reused dialog shows a title
        // only if setTitle is called again.
        super.dismiss();
        mTextViewTitleDialogMessage.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Both callbacks are checked on their own, so if both modes were configured, each one gets
        // onBackPressed before the default back handling.
        if (mOnClickConfirmationHanyaYa != null){
            mOnClickConfirmationHanyaYa.onBackPressed();
        }
        if (mOnClickConfirmationYaAtauTidak != null){
            mOnClickConfirmationYaAtauTidak.onBackPressed();
        }

        // The default back handling runs after the callbacks.
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The callback for the single-button modes: one confirmation plus a back-press notice.
     */
    public interface OnClickConfirmationHanyaYa {
        void onConfirmationYa();
        void onBackPressed();
    }

    /**
     * The callback for the two-button mode: yes, no and a back-press notice.
     */
    public interface OnClickConfirmationYaAtauTidak {
        void onBackPressed();
        void onConfirmationYa();
        void onConfirmationTidak();
    }
}
