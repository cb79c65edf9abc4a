/*
 * Keeps a ProfileRepository as a public property and defines no behaviour.
 */
package tv.mirada.iris.domain.onboarding

import tv.mirada.iris.android.androidinterface.service.ProfileRepository

class OnBoardingUseCase(
    val profileRepository: ProfileRepository
)
