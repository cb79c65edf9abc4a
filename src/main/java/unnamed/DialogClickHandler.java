package unnamed;

import android.content.DialogInterface;

/**
 * A click listener for a dialog owned by a {@link DialogHost}.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Reference to the dialog owner.
     */
    public final DialogHost host;

    // a switch to choose a specific code path
    public final int kind;

    /**
     * Creates a new click listener for a dialog.
     *
     * @param host A reference to the dialog owner.
     * @param kind A switch to choose a specific code path
     */
    public DialogClickHandler(DialogHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * For kind 0, cancels the dialog and notifies the listener, if there is one.
     *
     * @param dialog The dialog box.
     * @param which  The dialog button that has been clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only kind 0 is handled here; every other kind passes the current listener to
        // ListenerChecks.fail and ends by throwing.
        switch (this.kind) {
            case 0:
                int dismissId = DialogHost.DISMISS_ID;
                // The dialog is cancelled before the callback, and the listener is read from the
                // host at click time, so one set after construction is still notified.
                dialog.cancel();
                PinListener pinListener = host.listener;
                if (pinListener != null) {
                    pinListener.onCancelled();
                }
                return;
            default:
                ListenerChecks.fail(host.listener);
                throw null;
        }
    }
}
