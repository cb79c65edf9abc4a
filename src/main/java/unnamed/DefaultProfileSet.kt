package unnamed

import tv.mirada.iris.android.androidinterface.service.ProfileRepository

/**
 * The profiles of the repository together with the default profile names ("adult" and "minor") in
 * every language the app ships, so a profile still carrying a default name can be told apart from
 * one the user named. Built by ServiceLocator.defaultProfileSet().
 */
class DefaultProfileSet(
    val profileRepository: ProfileRepository,
    val defaultNames: Set<String>,
    val defaultMinorNames: Set<String>
)
