/*
 * Decides whether a purchase needs a PIN from the billing handler's method. Only IMPULSE can ask
 * for one, and then only when the active profile requires it; DISABLED and GOOGLE_STORE never do.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.domain.billing.BillingHandler
import tv.mirada.iris.domain.billing.configuration.SupportedBillingMethod
import tv.mirada.iris.domain.profile.ActiveProfileUseCase

class PurchasesPinRequiredUseCase(
    val activeProfileUseCase: ActiveProfileUseCase,
    val billingHandler: BillingHandler
) {

    fun isPinRequired() =
        when (billingHandler.billingMethod) {
            SupportedBillingMethod.DISABLED, SupportedBillingMethod.GOOGLE_STORE -> false
            SupportedBillingMethod.IMPULSE -> {
                // A missing active profile or a null flag both give false.
                activeProfileUseCase.getActiveProfile()?.isPurchasePinRequired == true
            }
        }
}
