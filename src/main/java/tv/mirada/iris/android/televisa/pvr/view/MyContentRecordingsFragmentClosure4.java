package tv.mirada.iris.android.televisa.pvr.view;

import tv.mirada.iris.android.televisa.pvr.RecordingBulkActionsHelper;

/**
 * Reports both completion and restore to onBulkActionFinished the same way. Unlike the children
 * listeners, it does not touch any pending flag.
 */
class MyContentRecordingsFragmentClosure4 implements RecordingBulkActionsHelper.OnRecordingActionCompletionListener {
    public final MyContentRecordingsFragment fragment;

    public MyContentRecordingsFragmentClosure4(MyContentRecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActionCompleted() {
        MyContentRecordingsFragment.onBulkActionFinished(this.fragment);
    }

    @Override
    public final void onRestoreCompleted() {
        MyContentRecordingsFragment.onBulkActionFinished(this.fragment);
    }
}
