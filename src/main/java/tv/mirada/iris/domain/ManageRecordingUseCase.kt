/*
 * Looks up recordings and their linked series parent for events and content on the current PVR
 * device. Both methods pass the same deviceId, read from the device repository's PVR, to the
 * recording repository. findRecordingForEvent first picks the event's recording and then derives
 * the parent from it.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.RecordingRepository

class ManageRecordingUseCase(
    private val recordingRepository: RecordingRepository,
    private val deviceRepository: DeviceRepository
) {
    /**
     * Read once at construction, so a PVR that the device repository gains or changes later is not
     * seen; it is null when getPvr returns null.
     */
    private val deviceId = deviceRepository.getPvr()?.deviceId

    fun findRecordingForEvent(event: Event): Pair<RecordingEntity?, LinkedRecordingParent?> {
        val eventId = event.deliveryId

        // Only Recording and EventScheduledRecording entries whose event delivery id matches are
        // counted, and of several matches the last one wins.
        val recording = recordingRepository.findRecordingsByIds(eventId, deviceId)
            .lastOrNull {
                when (it) {
                    is Recording ->
                        it.event.deliveryId == event.deliveryId

                    is EventScheduledRecording ->
                        it.event.deliveryId == event.deliveryId

                    else -> false
                }

            }
        // Falls back to a lookup by the event's series id when the recording yields no parent.
        val parent = recordingRepository.getLinkedRecordingParent(recording)
            ?: recordingRepository.findLinkedRecordingParent(event.content?.seriesId, deviceId)

        return recording to parent
    }

    /**
     * An episode's parent is searched by its seriesId, and any other content by its own contentId.
     */
    fun findRecordingParent(content: Content) = when (content.type) {
        Content.Type.EPISODE -> recordingRepository.findLinkedRecordingParent(content.seriesId, deviceId)
        else -> recordingRepository.findLinkedRecordingParent(content.contentId, deviceId)
    }
}
