/*
 * Declares a private function over EPG holder items. It reads the item's event start date, which
 * may be null, and then throws NullPointerException.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.epg.EPGHolderItem

private class EpgCacheServiceFindFirstAfterEventClosure protected constructor() : Function1<EPGHolderItem, Any?> {

    override fun invoke(
        item: EPGHolderItem
    ): Any? {
        val startDate = item.event?.startDate
        throw NullPointerException()
    }
}
