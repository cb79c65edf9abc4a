/*
 * Decides whether mirroring is blocked, based on the user's subscription, two feature flags and
 * the given items.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.domain.model.MirroringAware

class IsMirroringBlockedUseCase(
    private val userFeaturesUseCase: UserFeaturesUseCase,
    private val checkVipUserUseCase: CheckVipUserUseCase
) {

    /**
     * Branch order matters: a subscribed user with MIRRORING_VIP_ENABLED is never blocked.
     * Otherwise MIRRORING_ENABLED blocks only when some non-null item reports mirroring, and
     * without that flag the answer is always true.
     */
    fun isMirroringBlocked(vararg items: MirroringAware?) = when {
        checkVipUserUseCase.userService.getUser()?.isSubscribed == true &&
            userFeaturesUseCase.hasFeature("MIRRORING_VIP_ENABLED", false) -> false
        userFeaturesUseCase.hasFeature("MIRRORING_ENABLED", false) ->
            items.any { (it?.isMirroring() == true) }
        else -> true
    }
}
