/*
 * Declares a private predicate over EPG holder items. It returns false for an item with no event
 * and throws NullPointerException otherwise.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.epg.EPGHolderItem

private class EpgCacheInMemoryFirstEventClosure protected constructor() : Function1<EPGHolderItem, Boolean> {
    override fun invoke(item: EPGHolderItem): Boolean {
        if (item.event != null) {
            throw NullPointerException()
        }
        return false
    }
}
