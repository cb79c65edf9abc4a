/*
 * Holds a guide time slot with an optional event and a mutable loaded flag; sorting compares start
 * only, so end and event never affect the order.
 */
package unnamed

data class EPGHolderItem(
    val start: Long,
    val end: Long,
    val event: ProgramEntry?,
    var loaded: Boolean
): Comparable<EPGHolderItem> {

    override fun compareTo(other: EPGHolderItem): Int {
        return start.compareTo(other.start)
    }
}
