package unnamed

/**
 * Text helpers of the Iris screens (trimming, blank checks, splitting and prefixing).
 */
object StringUtils2 {
    @JvmStatic
    fun trimText(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()

    @JvmStatic
    fun isBlankText(text: CharSequence): Boolean = text.isBlank()

    /** Splits at any of the delimiters; a limit of 0 means no limit. mask is the caller's default-argument mask. */
    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>, limit: Int, mask: Int): List<String> =
        text.split(*delimiters, ignoreCase = false, limit = limit)

    /** The text with the prefix in front, e.g. " / " and "ES / FR" give " / ES / FR". */
    @JvmStatic
    fun prefixWith(prefix: String, text: String): String = prefix + text
}
