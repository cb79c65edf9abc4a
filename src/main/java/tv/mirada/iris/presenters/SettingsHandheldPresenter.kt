/*
 * Handles the handheld settings for the subscriber PIN and for the flag that requires a PIN to
 * create profiles. Changing the flag asks for a PIN only when the active profile is a minor. It
 * then keeps asking through requestNewPinInput until the validate use case accepts the PIN, and
 * only then writes the subscriber. Editing the PIN loops the same way on the entered PIN. Writes
 * go through the update use case, and a failed write or a missing subscriber shows the view's
 * update error.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.Subscriber
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.domain.ValidateSubscriberPinUseCase
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.user.GetSubscriberUseCase
import tv.mirada.iris.domain.user.UpdateSubscriberUseCase

class SettingsHandheldPresenter(
    val view: SettingsHandheldFragmentContract.View,
    val getSubscriberUseCase: GetSubscriberUseCase,
    val validateSubscriberPinUseCase: ValidateSubscriberPinUseCase,
    private val updateSubscriberUseCase: UpdateSubscriberUseCase,
    private val activeProfileUseCase: ActiveProfileUseCase
) : SettingsHandheldFragmentContract.Presenter {
    /**
     * Each invalid PIN registers a new callback that calls this method again, so the loop ends
     * only when a valid PIN arrives or the view stops calling back.
     */
    private suspend fun validatePinToUpdatePinToAddProfilesInSubscriber(pin: String, value: Boolean) {
        if (validateSubscriberPinUseCase.isPinValid(pin)) {
            updatePinToAddProfilesInSubscriber(value)
        } else {
            view.requestNewPinInput { newPin ->    //invalid PIN, so first request new PIN
                validatePinToUpdatePinToAddProfilesInSubscriber(newPin, value)
            }
        }
    }


    suspend fun changePinToAddProfiles(value: Boolean) {
        val activeProfile = activeProfileUseCase.getActiveProfile()
        // A null active profile falls through to the else branch, so the flag is written without
        // asking for a PIN.
        if (activeProfile?.type == Profile.Type.MINOR) {
            view.requestPinInput { enteredPin ->
                validatePinToUpdatePinToAddProfilesInSubscriber(enteredPin, value)
            }
        } else {
            updatePinToAddProfilesInSubscriber(value)
        }
    }

    fun editSubscriberPin() {
        view.requestPinInput {enteredPin -> //current PIN
            handleNewSubscriberPin(enteredPin)
        }
    }

    /**
     * The current PIN leads on to the new one: the view's showSamePinError asks for it, then for
     * its confirmation, and saves it. Any other PIN is asked for again.
     */
    private suspend fun handleNewSubscriberPin(pin: String) {
        if (validateSubscriberPinUseCase.isPinValid(pin)) {
            view.showSamePinError()
        } else {
            view.requestNewPinInput { newPin -> //current PIN again
                handleNewSubscriberPin(newPin)
            }
        }
    }

    suspend fun updatePinToAddProfilesInSubscriber(value: Boolean) {
        // The subscriber comes from the get use case's user service, so a missing user or
        // subscriber shows an update error without sending any request.
        val subscriber: Subscriber? = getSubscriberUseCase.userService.user?.subscriber
        if(subscriber != null){
            // Copies the subscriber so only createProfilePinRequired changes.
            val result = updateSubscriberUseCase.userService.updateSubscriber(
                subscriber.copy(createProfilePinRequired = value)
            )
            if(!result.isSuccess) {
                view.showUpdateError()
            }
        } else {
            view.showUpdateError()
        }
    }

    suspend fun updateSubscriberPin(pin: String) {
        val result = updateSubscriberUseCase.updateSubscriber(pin)

        if (result.isSuccess) {
            view.showPinUpdated()
        } else {
            view.showUpdateError()
        }
    }
}
