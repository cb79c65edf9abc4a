/*
 * Collects the delivery events of every recording in the repository whose event's content id
 * matches the given content. Recording entries come first, then EventScheduledRecording entries,
 * each in repository order. A null recordings list gives an empty contribution.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.service.RecordingRepository

class GetContentRecordingEventsUseCase(
    private val recordings: RecordingRepository
) {
    fun getEventsForContent(content: Content): List<ContentDelivery?> {
        val scheduledRecordings: List<ContentDelivery?> =
            recordings.allRecordings.recordings?.filterIsInstance<EventScheduledRecording>()?.filter {
                // A missing event or content gives a null id here, which matches only a null
                // content id and then adds a null element, hence the nullable element type.
                it.event?.content?.contentId == content.contentId
            }?.map { it.event }.orEmpty()
        val actualRecordings: List<ContentDelivery?> =
            recordings.allRecordings.recordings?.filterIsInstance<Recording>()?.filter {
                it.event?.content?.contentId == content.contentId
            }?.map { it.event }.orEmpty()
        return actualRecordings + scheduledRecordings
    }
}
