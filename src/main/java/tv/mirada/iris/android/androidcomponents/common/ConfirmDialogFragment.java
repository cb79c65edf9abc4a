/*
 * Yes-or-no dialog fragment that reads its message and optional title from its arguments and
 * reports the choice through a listener field. Either button closes the dialog first, then passes
 * true for OK or false for cancel.
 */
package tv.mirada.iris.android.androidcomponents.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.talletia.iptvclient.android.idmnc.R;

public class ConfirmDialogFragment extends AppCompatDialogFragment {
    /**
     * Set by the host before the user answers. When it is null, the buttons only close the dialog;
     * cancelling by back or by an outside touch does not call it at all.
     */
    public ConfirmDialogListener confirmListener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {

        // The fragment must be created with arguments, because getArguments() is dereferenced
        // directly.
        String message = getArguments().getString("confirm-msg");
        String title = getArguments().getString("confirm-title");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A null or empty title leaves the dialog with no title text.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setMessage(message);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (confirmListener != null) {
                    confirmListener.onConfirmed(true);
                }
            }
        });

        builder.setNegativeButton(R.string.GENERIC_CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (confirmListener != null) {
                    confirmListener.onConfirmed(false);
                }
            }
        });

        Dialog dialog = builder.create();
        return dialog;
    }

    public interface ConfirmDialogListener {
        void onConfirmed(boolean result);
    }
}
