package tv.mirada.iris.domain.parental

enum class BlockingStatus(val blocking: Boolean) {
    ADULT_DISABLED(true),
    ADULT(true),
    RATING(true),
    LIST(true),
    NONE(false);

    /** Whether the asset may only be shown after the parental PIN (or not at all). */
    val isBlocked: Boolean get() = blocking
}
