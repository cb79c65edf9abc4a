/*
 * Holds the immutable state an onboarding screen renders: whether it is loading, the avatar
 * choices with an optional default, an optional thing to show, and an optional navigation target.
 */
package tv.mirada.iris.presenters.onboarding

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar

data class OnBoardingViewState(val loading: Boolean,
                               val avatars: List<Avatar>,
                               val defaultAvatar: Avatar?,
                               val show: Show?,
                               val navigation: ProfileNavigation?) {

    /**
     * Show is a plain interface rather than a sealed one, so a when over its cases needs an else
     * branch.
     */
    interface Show {
        data class CreateProfile(val avatar: Avatar?) : Show
        data class SubscriberPin(val buttonClicked: ButtonClicked) : Show
        object EditPin : Show
        object NewPin : Show
        object EditPinChoice : Show
        data class RetrySubscriberPin(val buttonClicked: ButtonClicked) : Show
        data class Error(val errorType: ErrorType) : Show
        object AllProfilesDeleted : Show
    }

    enum class ButtonClicked {
        SKIP,
        CREATE_PROFILE,
        EDIT_PIN,
    }

    enum class ErrorType {
        SKIP_ERROR,
        EDIT_PIN_ERROR,
        GENERIC_ERROR,
        RETRY_AVATARS,
        EMPTY_NAME,
        UNIQUE_NAME,
        INVALID_NAME,
        CREATE,
    }

    enum class ProfileNavigation {
        HOME,
        ONBOARDING,
        SKIP,
        DONE,
        PROFILE_SELECT,
    }
}
