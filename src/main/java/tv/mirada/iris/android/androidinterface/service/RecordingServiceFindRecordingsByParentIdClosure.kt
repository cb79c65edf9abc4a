/*
 * Predicate over recordings that is true only when a recording's durationMs is non-null and equals
 * parentId.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.Recording

internal class RecordingServiceFindRecordingsByParentIdClosure(val parentId: Long) : (Recording) -> Boolean {
    override fun invoke(it: Recording): Boolean {
        return it.durationMs?.equals(parentId) ?: false
    }
}
