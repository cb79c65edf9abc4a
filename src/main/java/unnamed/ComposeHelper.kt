package unnamed

/**
 * Joins two strings, a null reading as "null" (as string templates do).
 */
object ComposeHelper {
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun compose(first: String?, second: String?): String = first + second
}
