/*
 * Routes a dialog's cancel event to one of three targets, chosen by the type code fixed at
 * construction: 0 cancels a CancellableDialog, 1 turns auto-hiding back on for a
 * MediaPlayerFragment, and any other code reports USER_CANCELLED_ACTION through a
 * ConfirmationDialog's result listener.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final Object target;

    public DialogCancelListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                // The target must be of the class its type code expects, or this cast throws
                // ClassCastException.
                CancellableDialog dialog = (CancellableDialog) this.target;
                DateTimeHandler.checkNotNull(dialog, "this$0");
                dialog.cancel();
                return;
            case 1:
                MediaPlayerFragment fragment = (MediaPlayerFragment) this.target;
                fragment.autoHide = true;
                fragment.scheduleAutoHide();
                return;
            default:
                ConfirmationDialog confirmationDialog = (ConfirmationDialog) this.target;
                DateTimeHandler.checkNotNull(confirmationDialog, "this$0");
                confirmationDialog.resultListener.onResult(DialogResult.USER_CANCELLED_ACTION);
                return;
        }
    }
}
