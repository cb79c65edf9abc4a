package tv.mirada.iris.domain.parental

enum class BlockingStatus(val blocking: Boolean) {
    ADULT_DISABLED(true),
    ADULT(true),
    RATING(true),
    LIST(true),
    NONE(false),
}
