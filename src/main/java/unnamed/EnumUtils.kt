package unnamed

/**
 * Helpers for int-valued enumerations numbered from 1 (e.g. 1 vertical, 2 horizontal) and for
 * joining three strings.
 */
object EnumUtils {
    /** The values of an int enumeration of the given size: 1 to count. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The position of a value of an int enumeration: value 1 is ordinal 0. */
    @JvmStatic
    fun ordinalOf(value: Int): Int = value - 1

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = "$first$second$third"

    @JvmStatic
    fun join(first: String?, second: String?, third: String?): String = "$first$second$third"

    @JvmStatic
    fun h(first: String?, second: String?, third: String?): String = "$first$second$third"
}
