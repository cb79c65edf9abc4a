package tv.mirada.iris.android.televisa.pvr.view

import tv.mirada.iris.android.televisa.pvr.RecordingBulkActionsHelper

/**
 * Listener that starts a UI refresh after an action succeeds or fails.
 */
class MyContentScheduledRecordingsFragmentClosure6(private val fragment: MyContentScheduledRecordingsFragment):
    RecordingBulkActionsHelper.OnRecordingActionCompletionListener {

    /**
     * A completed action changes the recordings, so the list is reloaded.
     */
    override fun onActionSucceeded() {
        MyContentScheduledRecordingsFragment.startRefresh(fragment)
    }

    /**
     * A failed action also refreshes, in case part of it was already applied.
     */
    override fun onActionFailed() {
        MyContentScheduledRecordingsFragment.startRefresh(fragment)
    }

}
