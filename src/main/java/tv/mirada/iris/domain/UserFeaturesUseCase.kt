/*
 * Answers feature questions from the signed-in user's entitlement codes. Each answer goes through
 * hasFeature, which checks whether the code appears among the entitlements. The default is used
 * only when there is no user or no entitlement list. Impulse subscriptions additionally need the
 * billing provider assembler's subscription switch.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.UserService
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.billing.BillingProviderAssembler

class UserFeaturesUseCase(
        private val userService: UserService,
        private val hasEnabledPaymentProviders: Boolean,
        private val lazyKoveoService: Function0<*>,
        private val billingProviderAssembler: BillingProviderAssembler
) {

    fun isHospitalityEnabled(): Boolean =
        hasFeature(HOSPITALITY_ENABLED_FEATURE_KEY, false)

    fun isCatchupAvailable(): Boolean =
        hasFeature(CATCHUP_AVAILABLE_FEATURE_KEY, false)

    /**
     * Defaults to true, so with no user or no entitlements this depends only on the billing
     * switch.
     */
    private val isElectronicPaymentsNativeFeatureEnabled: Boolean
        get() = hasFeature(IMPULSE_SUBSCRIPTION_FEATURE_KEY, true)

    fun isNpvrAvailable(): Boolean =
        hasFeature(NPVR_AVAILABLE_FEATURE_KEY, false)

    /**
     * Both must hold; for example, an entitlement list lacking the code makes this false whatever
     * billing says.
     */
    fun isImpulseSubscriptionEnabled(): Boolean =
        isElectronicPaymentsNativeFeatureEnabled && billingProviderAssembler.isSubscriptionEnabled()

    /**
     * Personal settings (such as the favourite channels) belong to the active profile when the
     * household has no profiles to choose from: in hospitality mode or with profiles disabled.
     */
    fun shouldUseActiveProfile(): Boolean =
        isHospitalityEnabled() || !Assemblers.profilesPreferences.isProfilesEnabled()

    /**
     * A present entitlement list lacking the code yields false even when defaultValue is true.
     */
    fun hasFeature(code: String, defaultValue: Boolean): Boolean {
        return userService.user?.entitlements?.contains(code) ?: defaultValue
    }

    companion object {
        private const val CATCHUP_AVAILABLE_FEATURE_KEY = "CATCHUP_AVAILABLE"
        private const val NPVR_AVAILABLE_FEATURE_KEY = "NPVR_AVAILABLE"
        private const val IMPULSE_SUBSCRIPTION_FEATURE_KEY = "IMPULSE_SUBSCRIPTION"
        private const val HOSPITALITY_ENABLED_FEATURE_KEY = "HOSPITALITY_ENABLED"
    }
}
