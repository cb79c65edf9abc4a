/*
 * Holds one immutable snapshot of the profile selection screen: a loading flag, an optional case
 * to show, the profiles and their limit, the remember-profile choice and its id, a navigation
 * target and a notification. The nested Show, ProfileNavigation and ErrorType types give closed
 * sets of values for the show, navigation and error fields.
 */
package tv.mirada.iris.presenters.profiles

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.presenters.hintnotification.NotificationNode

data class SelectProfileViewState(
    val loading: Boolean,
    val show: Show?,
    val profiles: List<Profile>?,
    val maxProfiles: Int?,
    val rememberProfile: Boolean,
    val rememberProfileId: String?,
    val navigation: ProfileNavigation?,
    val notification: NotificationNode?
) {

    /**
     * Builds a state where only loading is set, false by default; every nullable field is null and
     * rememberProfile is false.
     */
    constructor(loading: Boolean = false) : this(loading, null, null, null, false, null, null, null)

    /**
     * Sealed, so a when over Show can cover every case without an else branch.
     */
    sealed interface Show {

        object Retry : Show
        object AvatarListError : Show
        object PersonalPinChanged : Show
        object SubscriberPin : Show
        object ProfileDeleted : Show

        // Carries which ErrorType to report.
        data class Error(
            val errorType: ErrorType
        ) : Show

        data class ShowAvatars(
            val avatars: List<Avatar>,
            val defaultAvatar: Avatar?
        ) : Show

        data class CreateProfile(
            val avatar: Avatar?
        ) : Show

        data class PersonalPin(
            val profile: Profile
        ) : Show

        data class ResetPersonalPin(
            val profile: Profile
        ) : Show

        data class WrongPersonalPin(
            val profile: Profile
        ) : Show

        // Each instance gets its own id so repeated retries are never equal
        data class RetrySubscriberPin(
            val profile: Profile?,
            val id: Any = Any()
        ) : Show
    }

    enum class ProfileNavigation {
        HOME,
        SETTINGS,
        CREATE,
        ONBOARDING,
        SELECT
    }

    enum class ErrorType {
        EMPTY_NAME,
        UNIQUE_NAME,
        INVALID_NAME,
        CREATE,
        PROFILE_NOT_FOUND,
        RETRY_AVATARS,
        UPDATE_PROFILE
    }
}
