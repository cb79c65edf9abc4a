/*
 * Builds the profile detail view model: an IrisViewModel typed on ProfileDetailAction and
 * ProfileDetailViewState. It is initialized with a ProfileDetailPresenter whose use cases come
 * from the shared Assemblers, AndroidIrisInterface services and app configuration. Each create
 * call wires up a new presenter and a new view model.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.GetExternalAppsUseCase
import tv.mirada.iris.domain.profile.DeleteProfileUseCase
import tv.mirada.iris.presenters.profiles.ProfileDetailAction
import tv.mirada.iris.presenters.profiles.ProfileDetailPresenter
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState
import tv.mirada.iris.uiframework.IrisViewModel
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.storage.ProfileStorageSharedPreferenceImpl

/**
 * Factory used when the profile detail view model is created
 *
 */
internal class ProfileDetailViewModelFactory: ViewModelProvider.Factory {
    /**
     * modelClass is never consulted, so the result is cast unchecked to T, and callers must ask
     * for a type that IrisViewModel satisfies. AppConfig.parentalRatingsProvider must be set
     * beforehand, because the non-null assertion throws NullPointerException otherwise.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IrisViewModel<ProfileDetailAction, ProfileDetailViewState>().apply {
            // initialize runs inside apply, so the presenter is attached before the view model is
            // returned. allowProfileTypeChange mirrors extAppConfigRatingEnabled from the default
            // capability decisions.
            initialize(ProfileDetailPresenter(
                    updateProfileUseCase = Assemblers.useCaseAssembler.createUpdateProfileUseCase(),
                    deleteProfileUseCase = DeleteProfileUseCase(AndroidIrisInterface.getProfileRepository(), Assemblers.useCaseAssembler.createGetProfileListUseCase()),
                    activeProfileUseCase = Assemblers.useCaseAssembler.createActiveProfileUseCase(),
                    getAvatarsUseCase = Assemblers.useCaseAssembler.createGetAvatarsUseCase(),
                    getProfileListUseCase = Assemblers.useCaseAssembler.createGetProfileListUseCase(),
                    validateSubscriberPinUseCase = Assemblers.useCaseAssembler.createValidateSubscriberPinUseCase(),
                    profileStorage = ProfileStorageSharedPreferenceImpl(Assemblers.getPreferencesManager()),
                    getExternalAppsUseCase = GetExternalAppsUseCase(AndroidIrisInterface.getExternalAppsProvider()),
                    userFeaturesUseCase = Assemblers.useCaseAssembler.createUserFeaturesUseCase(),
                    defaultParentalRating = AppConfig.parentalRatingsProvider!!.getParentalRatingList().defaultRating,
                    allowProfileTypeChange = CapabilityDecisions.getDefault().extAppConfigRatingEnabled
            )
            )
        } as T
    }

}
