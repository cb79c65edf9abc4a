package unnamed

/**
 * List helpers of the strip views: an item put in front of a list, two lists joined, and the first
 * and last items.
 */
object ListUtils {
    /** A new list: the item followed by the list's items. */
    @JvmStatic
    fun <T> combine(item: T, list: List<T>): List<T> {
        val result = ArrayList<T>(list.size + 1)
        result.add(item)
        result.addAll(list)
        return result
    }

    /** A new list: the first list's items followed by the second's. */
    @JvmStatic
    fun <T> combineAll(first: Collection<T>, second: Iterable<T>): List<T> {
        val result = ArrayList<T>(first)
        result.addAll(second)
        return result
    }

    @JvmStatic
    fun <T> first(list: List<T>): T = list.first()

    @JvmStatic
    fun <T> last(list: List<T>): T = list.last()
}
