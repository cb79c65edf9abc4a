/*
 * Singleton predicate that is true only for EventScheduledRecording instances, so null and every
 * other value are rejected.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording

object RecordingServiceFindScheduledRecordingsByEventIdInlinedFilterIsInstanceClosure: (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is EventScheduledRecording
    }
}
