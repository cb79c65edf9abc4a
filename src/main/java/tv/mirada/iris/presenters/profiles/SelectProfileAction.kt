/*
 * Lists the inputs that a profile-selection screen can send: personal and subscriber PIN entry,
 * change and cancel, remembering the choice, profile creation with a minor flag and rating, avatar
 * listing, selection, and acknowledging finished shows or handled notifications.
 */
package tv.mirada.iris.presenters.profiles

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

sealed interface SelectProfileAction {
    object Start: SelectProfileAction
    data class PersonalPinEntered(val pin:String, val profile: Profile): SelectProfileAction
    data class RememberProfile(val checked:Boolean): SelectProfileAction
    /**
     * Here the profile is nullable, unlike in PersonalPinEntered, so a subscriber PIN can be
     * entered with no profile attached.
     */
    data class SubscriberPinEntered(val pin:String, val profile: Profile?): SelectProfileAction
    data object SubscriberPinCancelled: SelectProfileAction
    data object PersonalPinCancelled: SelectProfileAction
    data object CreateProfile: SelectProfileAction
    data object ListAvatars: SelectProfileAction
    data class ConfirmCreateProfile(val avatar: Avatar,
                                    val name:String,
                                    val minor:Boolean,
                                    val rating:Int ):SelectProfileAction
    data class SelectProfile(val profile: Profile): SelectProfileAction
    data object ShowActionFinished: SelectProfileAction
    data class ChangePersonalPin(val pin:String, val profile: Profile):SelectProfileAction

    data object NotificationHandled: SelectProfileAction
}
