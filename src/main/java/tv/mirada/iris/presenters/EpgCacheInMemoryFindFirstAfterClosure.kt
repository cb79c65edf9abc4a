/*
 * Declares a private function over an EPG event whose invoke throws NullPointerException on every
 * call.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.epg.EPGEvent

private class EpgCacheInMemoryFindFirstAfterClosure protected constructor() : Function1<EPGEvent, Any?> {

    override fun invoke(
        epgEvent: EPGEvent
    ): Any? {
        throw NullPointerException()
    }
}
