package unnamed

/** Null-safe emptiness checks of texts. */
object StringChecks {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    /** True when there is a text with at least one character. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !isEmpty(text)
}
