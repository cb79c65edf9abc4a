/*
 * Dialog show listener that gives focus to either the text input or the dialog's positive button,
 * depending on focusUserInput.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class UserInputFocusListener implements DialogInterface.OnShowListener {
    public final boolean focusUserInput;
    public final AppCompatEditText userInput;
    public final AppAlertDialog alertDialog;

    public UserInputFocusListener(boolean z, AppCompatEditText appCompatEditText, AppAlertDialog appAlertDialog) {
        this.focusUserInput = z;
        this.userInput = appCompatEditText;
        this.alertDialog = appAlertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int requestCode = InputDialogFragment.requestCode;
        View input = this.userInput;
        // These checks throw on a null input or dialog before any focus change happens.
        Intrinsics.checkNotNullParameter(input, "$userInput");
        AppAlertDialog dialog = this.alertDialog;
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        // Running in onShow means the dialog's buttons have been created by the time getButton is
        // called.
        if (this.focusUserInput) {
            input.requestFocus();
        } else {
            // -1 is the dialog's positive button
            dialog.getButton(-1).requestFocus();
        }
    }
}
