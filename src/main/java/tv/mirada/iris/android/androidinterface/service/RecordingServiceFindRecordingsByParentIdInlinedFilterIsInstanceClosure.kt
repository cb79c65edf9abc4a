/*
 * Singleton predicate that accepts only Recording instances; null and values of other types give
 * false.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.Recording

object RecordingServiceFindRecordingsByParentIdInlinedFilterIsInstanceClosure: (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is Recording
    }
}
