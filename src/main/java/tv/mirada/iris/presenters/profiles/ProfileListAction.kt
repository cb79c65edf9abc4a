/*
 * Lists the inputs that a profile-list screen can send: start, subscriber PIN entry or cancel,
 * personal PIN cancel, profile creation with an avatar choice, profile selection and message
 * removal. Each is either a singleton or a data class that carries its payload.
 */
package tv.mirada.iris.presenters.profiles

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

sealed interface ProfileListAction {
    object Start: ProfileListAction
    data class SubscriberPinEntered(val pin:String, val profile:Profile?): ProfileListAction
    data object CancelSubscriberPin: ProfileListAction
    data object CancelPersonalPin: ProfileListAction
    data object CreateProfile: ProfileListAction
    data object ChooseAvatar: ProfileListAction
    data class ConfirmCreateProfile(val avatar: Avatar, val name:String): ProfileListAction
    data class SelectProfile(val profile: Profile): ProfileListAction
    data object RemoveMessage: ProfileListAction
}
