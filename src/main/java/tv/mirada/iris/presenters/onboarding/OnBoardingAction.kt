/*
 * Lists the actions of profile onboarding: starting, choosing an avatar, creating or skipping a
 * profile, and entering, editing or cancelling the subscriber PIN.
 */
package tv.mirada.iris.presenters.onboarding

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar

sealed interface OnBoardingAction {

    object Start : OnBoardingAction
    object ChooseAvatar : OnBoardingAction
    data class ConfirmCreateProfile(
        val avatar: Avatar,
        val name: String,
        val requiresTransfer: Boolean = true
    ) : OnBoardingAction

    object CreateProfile : OnBoardingAction
    object SkipProfileCreation : OnBoardingAction
    object OnSkipProfileCreation : OnBoardingAction
    object CancelSubscriberPin : OnBoardingAction
    object EditPinSelected : OnBoardingAction
    object CancelEditPin : OnBoardingAction
    object RemoveMessage : OnBoardingAction
    object UseDefaultSubscriberPin : OnBoardingAction

    /**
     * The new PIN travels as a raw string.
     */
    data class UpdateSubscriberPin(val pin: String) : OnBoardingAction

    /**
     * Unlike the other actions that carry data, this is a plain class, so two instances with the
     * same PIN and button are not equal.
     */
    class SubscriberPinEntered(val pin: String, val buttonClicked: OnBoardingViewState.ButtonClicked) :
        OnBoardingAction
}
