/*
 * Dialog fragment that warns that content is blocked, choosing its message and code by whether the
 * user service has a user. onCreateDialog inflates the error layout, fills its two text views and
 * wraps them in an alert dialog with a title and two buttons. The fragment closes the dialog as
 * soon as it pauses.
 */
package tv.mirada.iris.android.androidcomponents.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.UserService;

public class BlockedContentDialog extends AppCompatDialogFragment {

    public static final int resultCode = 0;

    public interface BlockedContentDialogResultListener {

    }

    @Override
    public final void onCancel(@NonNull final DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        final UserService userService = AndroidIrisInterface.userService;

        final LayoutInflater inflater = requireActivity().getLayoutInflater();

        final View dialogView = inflater.inflate(R.layout.error_dialog_layout, null);

        final TextView messageTextView = dialogView.findViewById(R.id.messageTextView);
        final TextView errorCodeTextView = dialogView.findViewById(R.id.errorCodeTextView);

        // A missing user service is treated like having no user, so the generic blocked-content
        // summary and its code are shown.
        if (userService != null && userService.hasUser()) {
            messageTextView.setText(getResources().getString(R.string.iris_warning_player_content_parental));
            errorCodeTextView.setText(getResources().getString(R.string.iris_warning_player_content_parental_code));
        } else {
            messageTextView.setText(getResources().getString(R.string.iris_warning_common_blocked_content_summary));
            errorCodeTextView.setText(getResources().getString(R.string.iris_warning_common_blocked_content_summary_code));
        }
        // Both buttons only dismiss the fragment, and neither reports a result to the host.
        builder.setView(dialogView)
                .setTitle(R.string.alert_dialog_warning_title)
                .setNegativeButton(R.string.GENERIC_CANCEL, (dialog, which) -> dismiss())
                .setPositiveButton(R.string.go_to_settings_action, (dialog, which) -> dismiss());

        Dialog blockedContentDialog = builder.create();
        // Touching outside the dialog cancels it, and the cancel reaches onCancel above.
        blockedContentDialog.setCanceledOnTouchOutside(true);
        // The popup background is applied to the created dialog object, so this step comes after
        // create().
        UIPopupHelperKt.setPopupBackground(blockedContentDialog);
        return blockedContentDialog;

    }

    @Override
    public final void onPause() {
        // Dismissing here means the warning does not stay up once the fragment leaves the
        // foreground.
        super.onPause();
        dismiss();
    }

}
