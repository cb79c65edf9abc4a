/*
 * Holds the immutable state that a profile-list screen renders: profiles, avatars, loading and
 * add-enabled flags, a result, one-off Show requests and a Navigation target. Every field has a
 * default, so a bare ProfileListViewState() has no profiles, is not loading and has profile adding
 * enabled.
 */
package tv.mirada.iris.presenters.profiles

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

data class ProfileListViewState(
    val addProfilesEnabled: Boolean = true,
    val profileList: List<Profile>? = null,
    val loading: Boolean = false,
    val avatars: List<Avatar> = listOf(),
    val profileResult: ProfileDetailViewState.ProfileResultType? = null,
    val defaultAvatar:Avatar? = null,
    val show: Show? = null,
    val navigate: ProfileListViewState.Navigation? = null,
) {
    data class Navigation(val profile: Profile, val skipSubscriberPin: Boolean)

    sealed interface Show {
        data class CreateProfile(val avatar: Avatar?): Show

        // Each instance gets a fresh id so that repeated retries are never equal
        data class RetrySubscriberPin(val id: Any, val profile: Profile?): Show {
            /**
             * Any() instances compare by identity, so two retries for the same profile still
             * differ under equals.
             */
            constructor(profile: Profile?) : this(Any(), profile)
        }

        data class SubscriberPin(val profile: Profile?): Show
    }
}
