package tv.mirada.iris.android.televisa.pvr.view;

import tv.mirada.iris.android.televisa.pvr.RecordingBulkActionsHelper;

/**
 * Reports both success and failure to startRefresh the same way. Unlike the children
 * listeners, it does not touch any pending flag.
 */
class MyContentRecordingsFragmentClosure4 implements RecordingBulkActionsHelper.OnRecordingActionCompletionListener {
    public final MyContentRecordingsFragment fragment;

    public MyContentRecordingsFragmentClosure4(MyContentRecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActionSucceeded() {
        MyContentRecordingsFragment.startRefresh(this.fragment);
    }

    @Override
    public final void onActionFailed() {
        MyContentRecordingsFragment.startRefresh(this.fragment);
    }
}
