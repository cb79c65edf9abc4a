package unnamed

import tv.mirada.iris.android.androidinterface.service.ProfileRepository
import tv.mirada.iris.domain.profile.GetProfileListUseCase

/**
 * Sets up profiles through the repository, with the profile list use case and the default profile
 * names ("adult" and "minor") in every language the app ships. Built by
 * ServiceLocator.profileSetupUseCase().
 */
class ProfileSetupUseCase(
    val profileRepository: ProfileRepository,
    val profileListUseCase: GetProfileListUseCase,
    val defaultNames: Set<String>,
    val defaultMinorNames: Set<String>
)
