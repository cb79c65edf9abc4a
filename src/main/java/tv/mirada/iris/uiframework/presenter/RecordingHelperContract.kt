/*
 * Defines the view and presenter sides of recording handling, with no implementation here. The
 * presenter takes requests to record, cancel, link and unlink content and to check recordability;
 * the view shows options, details and confirmations, and gets each operation's Result through a
 * matching callback.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.PVR
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import unnamed.LifecycleProvider

interface RecordingHelperContract {
    interface View {
        /* Confirmation */
        fun confirmDelete(recording: RecordingEntity, onDelete: () -> Unit)
        fun confirmCancel(recording: RecordingEntity, onCancel: () -> Unit)

        /* Dialogs */
        fun dismissDialog()

        /* Shows */
        fun showRecordingOptions(recording: RecordingEntity?, event: Event?, content: Content?, pvr: PVR?)
        fun showPvrRecording(recordingEntity: RecordingEntity?, pvr: PVR?)

        fun showEventOptions(event: Event, deliveries: List<*>)
        fun showEventDetails(event: Event)
        fun showContentOptions(content: Content)
        fun showRecordingDetails(recording: RecordingEntity)

        fun showEmpty()

        /* Results */
        fun onScheduleResult(result: Result<*, *>)
        fun onRecordingResult(result: Result<*, *>)
        fun onUpdateResult(result: Result<*, *>)
        fun onCancelResult(result: Result<*, *>)
        fun onDeleteResult(result: Result<*, *>)
        fun getRecordingSettings(): LifecycleProvider
    }

    interface Presenter {
        fun recordEvent(event: Event)
        fun recordContent(content: Content)
        fun recordEvents(event: Event, events: List<Pair<Event, RecordingEntity?>>)

        fun cancelRecording(content: Content)

        /**
         * Content and parent are nullable, so implementations must decide recordability from the
         * event alone when they are absent.
         */
        fun canRecord(event: Event, content: Content?, parent: LinkedRecordingParent?): Boolean

        fun unlinkContent(content: Content, parent: RecordingEntity)
        fun isParentRecording(parent: LinkedRecordingParent?): Boolean
        fun linkContent(content: Content, parent: RecordingEntity)
    }
}
