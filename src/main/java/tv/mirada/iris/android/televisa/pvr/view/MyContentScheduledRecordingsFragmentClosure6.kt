package tv.mirada.iris.android.televisa.pvr.view

import tv.mirada.iris.android.televisa.pvr.RecordingBulkActionsHelper

/**
 * Listener that starts a UI refresh after an action is completed or cancelled.
 */
class MyContentScheduledRecordingsFragmentClosure6(private val fragment: MyContentScheduledRecordingsFragment):
    RecordingBulkActionsHelper.OnRecordingActionCompletionListener {

    /**
     * A completed action changes the recordings, so the list is reloaded.
     */
    override fun onActionCompleted() {
        fragment.startRefresh()
    }

    /**
     * A cancelled action also refreshes, in case part of it was already applied.
     */
    override fun onActionCancelled() {
        fragment.startRefresh()
    }

}
