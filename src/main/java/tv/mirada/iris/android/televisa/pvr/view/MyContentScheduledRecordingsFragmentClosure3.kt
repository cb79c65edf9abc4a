/*
 * Reloads every recording from the recording repository into the fragment, then redraws the
 * fragment's list.
 */
package tv.mirada.iris.android.televisa.pvr.view

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.RecordingRepository

/**
 * Task that reloads the recordings and updates the fragment's list.
 */
class MyContentScheduledRecordingsFragmentClosure3(private val fragment: MyContentScheduledRecordingsFragment):
    Runnable {

    override fun run() {
        fragment.recordings = (AndroidIrisInterface.recordingService as RecordingRepository).allRecordings
        // Runs after the assignment, so the list is built from the reloaded recordings.
        fragment.updateList()
    }

}
