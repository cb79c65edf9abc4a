package tv.mirada.iris.android.androidinterface.model

/**
 * Result of a subscription upgrade
 */

data class SubscriptionUpgrade(
    /** True if transaction was successfully */
    val success: Boolean,

    /** Convenience string to explain the Billing Supplier purchase result */
    val bssMessage: String?,
)
