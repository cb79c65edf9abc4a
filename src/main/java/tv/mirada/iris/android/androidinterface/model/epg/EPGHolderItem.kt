/*
 * Describes one time slot from start to end that may have no event and has a mutable loaded flag.
 * Sorting uses start only, while equality compares all four fields, including loaded.
 */
package tv.mirada.iris.android.androidinterface.model.epg

data class EPGHolderItem(val start: Long, val end: Long, val event: EPGEvent?, var loaded: Boolean)  :Comparable<EPGHolderItem>{
    override fun compareTo(other: EPGHolderItem): Int {
        return start.compareTo(other.start)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EPGHolderItem
        if (start != other.start) return false
        if (end != other.end) return false
        if (event != other.event) return false
        return loaded == other.loaded
    }
}
