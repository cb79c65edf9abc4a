/*
 * Billing methods as singleton objects. fromName maps "impulse" and "google" to their objects and
 * any other string to DISABLED, so an unknown name falls back instead of failing.
 */
package tv.mirada.iris.domain.billing.configuration

/**
 * Enumeration of supported billing methods
 */
sealed class SupportedBillingMethod(name: String) {
    object DISABLED : SupportedBillingMethod("disabled")
    object IMPULSE : SupportedBillingMethod("impulse")
    object GOOGLE_STORE : SupportedBillingMethod("google")

    companion object {
        fun fromName(method: String) = when (method) {
            "impulse" -> IMPULSE
            "google" -> GOOGLE_STORE
            else -> DISABLED
        }
    }

}
