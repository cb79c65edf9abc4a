package tv.mirada.iris.android.androidinterface.model

/**
 * Contexts used to filter results of content available for purchase
 */
enum class PurchaseContext {
    /** Legacy context */
    LEGACY,

    /** Filter by regular content purchase */
    REGULAR,

    /** Filter by bundle content purchase */
    BUNDLE
}
