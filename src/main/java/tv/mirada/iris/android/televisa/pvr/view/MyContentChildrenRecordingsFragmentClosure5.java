/*
 * Completion listener for a bulk recording action on the children recordings fragment. Whether the
 * action or a restore completes, it clears the fragment's bulkActionPending flag and then calls
 * onBulkActionFinished on that fragment.
 */
package tv.mirada.iris.android.televisa.pvr.view;

import tv.mirada.iris.android.televisa.pvr.RecordingBulkActionsHelper;

class MyContentChildrenRecordingsFragmentClosure5 implements RecordingBulkActionsHelper.OnRecordingActionCompletionListener {
    public final MyContentChildrenRecordingsFragment fragment;

    public MyContentChildrenRecordingsFragmentClosure5(MyContentChildrenRecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActionCompleted() {
        // The flag is cleared first, so it is already false when onBulkActionFinished runs.
        this.fragment.bulkActionPending = false;
        MyContentChildrenRecordingsFragment.onBulkActionFinished(this.fragment);
    }

    @Override
    public final void onRestoreCompleted() {
        this.fragment.bulkActionPending = false;
        MyContentChildrenRecordingsFragment.onBulkActionFinished(this.fragment);
    }
}
