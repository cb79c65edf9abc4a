/*
 * Builds the two parental-control PIN dialogs from inflated layouts and localized strings. Each
 * dialog hands the caller's PinPopupListener and its PIN field to a confirm listener, and the
 * listener to a cancel listener. Each dialog passes a different trailing number to these
 * listeners, so one listener object serves both dialogs. createPinDialog only creates its dialog
 * and leaves showing it to the caller, while createPinErrorDialog shows its dialog before
 * returning it.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

import unnamed.ActionListener;
import unnamed.DialogShowListener;
import unnamed.PinCancelListener;
import unnamed.PinConfirmListener;

public class SetTopBoxPinHelper {

    public static AlertDialog createPinDialog(final FragmentActivity fragmentActivity
            , final PinPopupListener pinPopupListener)
    {
        LayoutInflater layoutInflater = (LayoutInflater) fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.pin_popup, null);

        String message = fragmentActivity.getResources().getString(R.string.iris_warning_video_backgrounds_pin);
        ((TextView)view.findViewById(R.id.pin_popup_label_text)).setText(message);
        String title = fragmentActivity.getResources().getString(R.string.iris_warning_player_content_parental);
        ((TextView)view.findViewById(R.id.pin_popup_label_title)).setText(title);
        final EditText editText = view.findViewById(R.id.pin_popup_label_edittext);

        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);

        builder.setView(view);
        builder.setPositiveButton(R.string.popup_ok, new PinConfirmListener(pinPopupListener, editText, 0))
                .setNegativeButton(R.string.GENERIC_CANCEL, new ActionListener(16));
        AlertDialog pinDialog = builder.create();
        UIPopupHelperKt.setPopupBackground(pinDialog);
        // Tapping outside does not dismiss the PIN dialog; a back press still cancels it and
        // reaches the cancel listener set next.
        pinDialog.setCanceledOnTouchOutside(false);
        pinDialog.setOnCancelListener(new PinCancelListener(pinPopupListener, 0));
        // The PIN field goes to the show listener, which is invoked each time the dialog is shown.
        pinDialog.setOnShowListener(new DialogShowListener(editText, 0));

        return pinDialog;
    }

    public static AlertDialog createPinErrorDialog(final FragmentActivity fragmentActivity
            , final PinPopupListener pinPopupListener)
    {
        final LayoutInflater layoutInflater = (LayoutInflater) fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.pin_popup_error, null);

        final TextView title = view.findViewById(R.id.pin_error_popup_title);
        title.setText(R.string.iris_error_wrong_pin);
        final TextView label = view.findViewById(R.id.pin_error_popup_label);
        // The label joins two resource strings with a single space.
        label.setText(fragmentActivity.getResources().getString(R.string.iris_error_reintroduce_password_code)
                + " " + fragmentActivity.getResources().getString(R.string.GENERIC_TRY_AGAIN_BUTTON));
        final EditText editText = view.findViewById(R.id.pin_error_popup_edittext);

        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
        builder.setView(view);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.popup_ok, new PinConfirmListener(pinPopupListener, editText, 1))
                .setNegativeButton(R.string.GENERIC_CANCEL, new ActionListener(17));
        AlertDialog pinErrorDialog = builder.create();
        // Dialog.setCanceledOnTouchOutside(true) also marks the dialog cancelable, overriding the
        // builder's setCancelable(false), so outside taps and back presses cancel it and reach the
        // cancel listener.
        pinErrorDialog.setCanceledOnTouchOutside(true);
        pinErrorDialog.setOnCancelListener(new PinCancelListener(pinPopupListener, 1));
        UIPopupHelperKt.setPopupBackground(pinErrorDialog);
        // Unlike createPinDialog, this dialog is already showing when returned.
        pinErrorDialog.show();
        return pinErrorDialog;
    }

}
