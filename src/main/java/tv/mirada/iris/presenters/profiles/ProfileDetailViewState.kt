/*
 * Holds one immutable snapshot of what the profile detail screen shows, from avatars and the
 * current profile to loading and PIN state. Being a data class, it gets equality and copy over all
 * nine fields. The three nested enums give the nullable result, navigation and subscriber PIN
 * fields their fixed value sets.
 */
package tv.mirada.iris.presenters.profiles

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

data class ProfileDetailViewState(
    val avatars: List<Avatar>,
    val currentProfile: Profile?,
    val profileResult: ProfileDetailViewState.ProfileResultType?,
    val navigation: ProfileDetailViewState.ProfileNavigation?,
    val loading: Boolean,
    val personalPinEnabled: Boolean?,
    val installedApps: List<Any>?,
    val subscriberPinPopup: ProfileDetailViewState.SubscriberPinType?,
    val payload: Any?
) {

    // The payload is left out of the string form.
    override fun toString(): String {
        // The navigation field is printed under the label navigate, so its text differs from the
        // property name.
        return "ProfileDetailViewState(avatars=$avatars, currentProfile=$currentProfile, profileResult=$profileResult, navigate=$navigation, loading=$loading, personalPinEnabled=$personalPinEnabled, installedApps=$installedApps, subscriberPinPopup=$subscriberPinPopup)"
    }

    @Suppress("EnumNaming")
    enum class ProfileResultType {
        /**
         * Outcomes and validation errors a profile action can report, including name checks, PIN
         * changes and retry prompts.
         */
        PERSONAL_PIN_CREATED, PERSONAL_PIN_EDITED, EMPTY_NAME, INVALID_NAME, TOO_LONG_NAME, UNIQUE_NAME, EDIT, DELETE, CREATE, AVATAR_LIST, CANNOT_DELETE_ADULT, CHANGE_TYPE_ERROR, RETRY_AVATARS, RETRY_PROFILE_LIST, ERROR_SUBSCRIBER_PIN, ERROR_PERSONAL_PIN, GENERIC_ERROR
    }

    @Suppress("EnumNaming")
    enum class ProfileNavigation {
        SELECT_PROFILE, MANAGE_PROFILES, HOME, CAN_DELETE, CAN_CHANGE_TYPE, RESET_PIN, PURCHASE_PIN, ADULT_CONTENT, DISABLE_PERSONAL_PIN, BLOCKED_CHANNELS, CHANGE_RATING, BLOCKED_APPS
    }

    @Suppress("EnumNaming")
    enum class SubscriberPinType {
        /**
         * Several constant names here also appear in ProfileNavigation, but the two enums are
         * separate types and are never equal.
         */
        CHANGE_TYPE, RESET_PIN, ENABLE_PIN, DISABLE_PIN, DELETE_PROFILE, PARENTAL_RATING, PURCHASE_PIN, ADULT_CONTENT, BLOCKED_CHANNELS, BLOCKED_APPS
    }
}
