/*
 * Builds the profile-selection view model for a ViewModelProvider: each create call assembles a
 * SelectProfilePresenter from UseCaseAssembler use cases and AndroidIrisInterface services, then
 * initializes a new IrisViewModel with it. The constructor's context and lifecycle feed the
 * select-action and content-launch views, and the optional profile key goes straight to the
 * presenter.
 */
package tv.mirada.iris.screens.profiles.view

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidcomponents.utility.SelectActionView
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.SelectActionAssembler
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.user.GetSubscriberUseCase
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.presenters.profiles.SelectProfileAction
import tv.mirada.iris.presenters.profiles.SelectProfilePresenter
import tv.mirada.iris.presenters.profiles.SelectProfileViewState
import tv.mirada.iris.uiframework.IrisViewModel
import unnamed.LifecycleHolder

class SelectProfileViewModelFactory(
    val context: Context, miradaLifecycle: LifecycleHolder, val profileKey: String?
) : ViewModelProvider.Factory {
    /**
     * Holds the lifecycle holder under its MiradaLifecycle type; both views built in create
     * receive this same object along with the context.
     */
    val miradaLifecycle: MiradaLifecycle = miradaLifecycle

    /**
     * The requested modelClass is never consulted; the result is always an IrisViewModel cast to
     * T, which erasure leaves unchecked, so a mismatched request fails only where the caller uses
     * the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new view model and presenter are built on every call.
        return IrisViewModel<SelectProfileAction, SelectProfileViewState>().apply {
            // The presenter is attached before the view model is returned, so callers get an
            // initialized instance; profileKey, possibly null, is passed unchanged as the last
            // argument.
            initialize(
                SelectProfilePresenter(
                    UseCaseAssembler.createGetProfileListUseCase(),
                    UseCaseAssembler.createActiveProfileUseCase(),
                    UseCaseAssembler.createRememberProfileUseCase(),
                    UseCaseAssembler.createIrisNotificationsUseCase(),
                    UseCaseAssembler.createGetAvatarsUseCase(),
                    GetSubscriberUseCase(AndroidIrisInterface.getUserService()),
                    UseCaseAssembler.createCreateProfileUseCase(),
                    UseCaseAssembler.createValidateSubscriberPinUseCase(),
                    UseCaseAssembler.createUpdateProfileUseCase(),
                    SelectActionAssembler.createSelectActionPresenter(
                        SelectActionView(context, miradaLifecycle),
                        LaunchContentHelper.View(context, miradaLifecycle)
                    ),
                    NodeListBuilder(
                        UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                        UseCaseAssembler.createResolveCoverProductImageUseCase(),
                        AndroidIrisInterface.getParentalControl(),
                        AndroidIrisInterface.getPlatform().connectionSettings
                    ),
                    profileKey
                )
            )
        } as T
    }
}
