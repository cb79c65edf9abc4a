/*
 * Relays the outcome of a cancel-recording confirmation back to the options fragment's listener,
 * tagged with the action that opened the confirmation. Each callback reads owner.listener only
 * when it fires, so whatever listener is set at that moment receives the result. A null listener
 * drops the outcome silently.
 */
package tv.mirada.iris.android.androidcomponents.recording;

import tv.mirada.iris.android.androidcomponents.utility.RecordingHelper;

class RecordingOptionsDialogFragment$1 implements CancelRecordingDialogFragment.CancelRecordingDialogFragmentListener {
    public final RecordingOptionsDialogFragment owner;
    public final RecordingHelper.Action action;

    public RecordingOptionsDialogFragment$1(RecordingOptionsDialogFragment fragment, RecordingHelper.Action action) {
        this.owner = fragment;
        this.action = action;
    }

    @Override
    public final void onRemoveFailed() {
        RecordingOptionsDialogFragment.RecordingOptionsDialogFragmentListener listener = this.owner.listener;
        if (listener != null) {
            listener.onActionFailed(this.action);
        }
    }

    @Override
    public final void onRemoveSucceeded() {
        RecordingOptionsDialogFragment.RecordingOptionsDialogFragmentListener listener = this.owner.listener;
        if (listener != null) {
            listener.onActionSucceeded(this.action);
        }
    }
}
