/*
 * Builds the view model that pairs ProfileListAction with ProfileListViewState and initializes it
 * with a ManageProfilePresenter, which receives six use cases. create does not read modelClass, so
 * every call returns this same IrisViewModel type.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.user.GetSubscriberUseCase
import tv.mirada.iris.presenters.profiles.ManageProfilePresenter
import tv.mirada.iris.presenters.profiles.ProfileListAction
import tv.mirada.iris.presenters.profiles.ProfileListViewState
import tv.mirada.iris.uiframework.IrisViewModel

class ProfileListViewModelFactory : ViewModelProvider.Factory {
    /**
     * The cast to T cannot be checked because the built model is returned whatever class was
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IrisViewModel<ProfileListAction, ProfileListViewState>().also {
            val useCaseAssembler = Assemblers.useCaseAssembler
            // GetSubscriberUseCase is built directly from the user service, and the other five use
            // cases come from the shared assembler.
            it.initialize(
                ManageProfilePresenter(
                    useCaseAssembler.createGetProfileListUseCase(),
                    useCaseAssembler.createCreateProfileUseCase(),
                    useCaseAssembler.createGetAvatarsUseCase(),
                    useCaseAssembler.createValidateSubscriberPinUseCase(),
                    GetSubscriberUseCase(AndroidIrisInterface.getUserService()),
                    useCaseAssembler.createActiveProfileUseCase()
                )
            )
        } as T
    }
}
