/*
 * Builds the onboarding view model by creating each use case OnBoardingPresenter needs and handing
 * the presenter to a fresh IrisViewModel. Most use cases come from UseCaseAssembler, and two wrap
 * AndroidIrisInterface services directly. The fragment passes this factory as its factoryProducer,
 * so create runs only when that owner has no view model yet.
 */
package tv.mirada.iris.screens.onboarding.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ProfileRepository
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.onboarding.OnBoardingUseCase
import tv.mirada.iris.domain.user.UpdateSubscriberUseCase
import tv.mirada.iris.presenters.onboarding.OnBoardingAction
import tv.mirada.iris.presenters.onboarding.OnBoardingPresenter
import tv.mirada.iris.presenters.onboarding.OnBoardingViewState
import tv.mirada.iris.uiframework.IrisViewModel

/**
 * Factory used to create a [IrisViewModel] capable of holding a [OnBoardingPresenter]
 *
 */
class OnBoardingViewModelFactory : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create always builds one IrisViewModel type and ignores
     * modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call makes a new model, which has no presenter until initialize runs below.
        val model = IrisViewModel<OnBoardingAction, OnBoardingViewState>()

        val getAvatarsUseCase = UseCaseAssembler.createGetAvatarsUseCase()
        val getUserUseCase = UseCaseAssembler.createGetUserUseCase()
        val validateSubscriberPinUseCase = UseCaseAssembler.createValidateSubscriberPinUseCase()
        // This cast throws ClassCastException if the repository returned is not a
        // ProfileRepository.
        val onBoardingUseCase = OnBoardingUseCase(AndroidIrisInterface.getProfileRepository() as ProfileRepository)
        val updateSubscriberUseCase = UpdateSubscriberUseCase(AndroidIrisInterface.getUserService())
        val activeProfileUseCase = UseCaseAssembler.createActiveProfileUseCase()
        val getProfileListUseCase = UseCaseAssembler.createGetProfileListUseCase()
        val rememberProfileUseCase = UseCaseAssembler.createRememberProfileUseCase()

        // Arguments are passed by position, so their order must match the OnBoardingPresenter
        // constructor.
        model.initialize(OnBoardingPresenter(
                getAvatarsUseCase,
                getUserUseCase,
                validateSubscriberPinUseCase,
                onBoardingUseCase,
                updateSubscriberUseCase,
                activeProfileUseCase,
                getProfileListUseCase,
                rememberProfileUseCase,
                Assemblers.preferencesManager()
        ))

        // Every modelClass gets this same model back, so callers must request an IrisViewModel.
        return model as T
    }
}
