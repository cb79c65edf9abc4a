/*
 * Predicate over scheduled recordings that needs the event's deliveryId to equal eventId. A null
 * deviceId matches every device; otherwise the recording's deviceId must equal it.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording

internal class RecordingServiceFindScheduledRecordingsByEventIdClosure(val eventId: String?, val deviceId: String?) : (EventScheduledRecording) -> Boolean {
    override fun invoke(it: EventScheduledRecording): Boolean {
        return it.event.deliveryId == eventId && (deviceId == null || deviceId == it.deviceId)
    }
}
