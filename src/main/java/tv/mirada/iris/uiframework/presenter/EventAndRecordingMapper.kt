/*
 * Wraps an InfoEvent as a pair of its event and its recording, so callers that need both can pass
 * them as one value.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.uiframework.domain.InfoEvent

internal object EventAndRecordingMapper : (InfoEvent) -> Pair<Event, RecordingEntity?> {
    override fun invoke(value: InfoEvent): Pair<Event, RecordingEntity?> {
        return Pair(value.event, value.recording)
    }
}
