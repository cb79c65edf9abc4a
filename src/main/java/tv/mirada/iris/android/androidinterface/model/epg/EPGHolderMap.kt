/*
 * Pairs a concurrent map of string keys to slot lists with a count.
 */
package tv.mirada.iris.android.androidinterface.model.epg

import java.util.concurrent.ConcurrentMap

class EPGHolderMap (val map: ConcurrentMap<String, MutableList<EPGHolderItem>>) {

    var count : Int =0

}
