/*
 * Renders each profile-selection view state from the view model onto the handheld fragment. emit
 * works through a state in a fixed order: the one-off popup in show, then the profile grid, the
 * remember switch and lock hint, the progress bar, a pending notification and finally a navigation
 * event. All UI goes through the fragment passed in. User choices in the popups go back to the
 * view model as SelectProfileAction dispatches, which lead to new states arriving here. The
 * collector keeps no state of its own; the only thing carried between emissions is the
 * create-profile dialog reference stored on the fragment.
 */
package tv.mirada.iris.screens.profiles.view

import android.os.Bundle
import android.view.View
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.flow.FlowCollector
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogFromResId
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogWithDefaults
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.presenters.profiles.SelectProfileAction
import tv.mirada.iris.presenters.profiles.SelectProfileViewState
import tv.mirada.iris.screens.profiles.view.dialogs.CreateProfileDialog
import tv.mirada.iris.screens.profiles.view.dialogs.ThreeButtonDialog
import unnamed.DismissClickListener

internal class InitViewStateCollector(
    private val fragment: SelectProfileFragmentHandheld
) : FlowCollector<SelectProfileViewState> {
    /**
     * The parts of a state are independent: one state can carry a popup, a list and a navigation
     * at once. Each part that is null is skipped, while the switch's checked state, the lock hint
     * and the progress bar are set on every call.
     */
    override suspend fun emit(viewState: SelectProfileViewState) {
        viewState.show?.let {
            when (it) {
                SelectProfileViewState.Show.Retry -> {
                    // The dialog is not cancelable, so the only way out is the retry button, which
                    // reloads the profile list.
                    showAlertDialogFromResId(
                        fragment.requireContext(),
                        R.string.alert_dialog_error_title,
                        null,
                        fragment.getString(R.string.iris_error_profile_list),
                        R.string.profile_action_retry,
                        { _, _ -> fragment.irisViewModel.dispatch(SelectProfileAction.Start) },
                        null,
                        null
                    ).setCancelable(false)
                }

                // Same non-cancelable retry dialog as above, for a profile that is gone.
                SelectProfileViewState.Show.ProfileDeleted -> {
                    showAlertDialogFromResId(
                        fragment.requireContext(),
                        R.string.alert_dialog_error_title,
                        null,
                        fragment.getString(R.string.iris_error_profile_not_available),
                        R.string.profile_action_retry,
                        { _, _ -> fragment.irisViewModel.dispatch(SelectProfileAction.Start) },
                        null,
                        null
                    ).setCancelable(false)
                }

                is SelectProfileViewState.Show.CreateProfile -> {
                    // Only one create-profile dialog is opened at a time: if the fragment still
                    // holds one, the request is ignored, otherwise a new dialog is built from this
                    // state's avatar. Inside the elvis branch, it is the CreateProfile state, not
                    // the dialog.
                    fragment.createProfileDialog?.let {
                        // Do nothing
                    } ?: CreateProfileDialog.newInstance(
                        fragment,
                        it.avatar
                    ).apply {
                        // The dialog is stored before it is shown so that a later ShowAvatars
                        // state can push its avatar list into this same dialog.
                        fragment.createProfileDialog = this
                        show(fragment.childFragmentManager, "CREATE_NEW_PROFILE")
                    }
                }

                is SelectProfileViewState.Show.ResetPersonalPin -> {
                    // This is the first of two PIN popups: its listener opens a confirmation popup
                    // carrying the entered PIN instead of dispatching it.
                    fragment.requireContext().showPasswordConfirmationWithDefaults(
                        fragmentManager = fragment.requireActivity().supportFragmentManager,
                        headerTextRes = R.string.PROFILE_PERSONAL_PIN_ENTER_NEW,
                        positiveButtonTextRes = R.string.GENERIC_ACCEPT,
                        pinPopupListener = ShowNewPersonalPinPopupListener(fragment, it.profile)
                    )
                }

                is SelectProfileViewState.Show.Error -> {
                    // The message is the error type's toString, not a localized string.
                    showAlertDialogWithDefaults(
                        fragment.requireContext(),
                        optTitle = "ERROR",
                        optMessage = it.errorType.toString(),
                        optPositiveButtonTextResource = R.string.popup_ok,
                        optPositiveClickListener = DismissClickListener(21)
                    )
                }

                is SelectProfileViewState.Show.ShowAvatars -> {
                    // If no create-profile dialog is held, the avatar list is dropped.
                    fragment.createProfileDialog?.updateAvatarList(it.avatars)
                }

                SelectProfileViewState.Show.SubscriberPin -> {
                    fragment.showSubscriberPinPopup(R.string.HOUSEHOLD_PIN_TITLE, true, null)
                }

                is SelectProfileViewState.Show.RetrySubscriberPin -> {
                    // After a failed household PIN, the popup reopens with the error header, the
                    // opposite flag value and the profile carried by the state.
                    fragment.showSubscriberPinPopup(R.string.HOUSEHOLD_PIN_ERROR, false, it.profile)
                }

                is SelectProfileViewState.Show.PersonalPin -> {
                    fragment.requireContext().showPasswordConfirmationWithDefaults(
                        fragmentManager = fragment.requireActivity().supportFragmentManager,
                        headerTextRes = R.string.PROFILE_PERSONAL_PIN_TITLE,
                        positiveButtonTextRes = R.string.ok,
                        pinPopupListener = SelectProfileFragmentHandheldCreatePersonalPinPopupListenerClosure(fragment, it.profile),
                        isEditPass = false
                    )
                }

                is SelectProfileViewState.Show.WrongPersonalPin -> {
                    // A new ThreeButtonDialog is built for each such state and shown on the parent
                    // fragment manager under INVALID_PIN. Its callback turns the buttons into
                    // retry, reset and cancel actions.
                    ThreeButtonDialog()
                        .apply {
                            callback = WrongPersonalPinErrorCallback(
                                fragment,
                                it.profile
                            )
                        }
                        .show(fragment.parentFragmentManager, "INVALID_PIN")
                }

                SelectProfileViewState.Show.PersonalPinChanged -> {
                    // Pressing OK reports ShowActionFinished back to the view model.
                    showAlertDialogWithDefaults(
                        fragment.requireContext(),
                        optTitle = null,
                        optMessage = fragment.getString(R.string.PROFILE_PERSONAL_PIN_CHANGED),
                        optPositiveButtonTextResource = R.string.popup_ok,
                        optPositiveClickListener = { _, _ -> fragment.irisViewModel.dispatch(SelectProfileAction.ShowActionFinished) }
                    )
                }

                SelectProfileViewState.Show.AvatarListError -> {
                }
            }
        }

        viewState.profiles?.let { profiles ->
            val maxProfiles = viewState.maxProfiles!!

            // The column count is clamped between 1 and the fragment's spanCount. With a spanCount
            // of 3, 2 profiles give 2 columns, 5 profiles give 3, and an empty list still gives 1.
            val spanCount = Math.max(1, Math.min(profiles.size, fragment.spanCount))
            fragment.gridLayoutManager.spanCount = spanCount

            fragment.profilesAdapter.run {
                // The adapter's list is refilled in place. Inside these blocks, the name profiles
                // is the let parameter, which shadows the adapter property, so addAll copies the
                // new list in.
                this.profiles.run {
                    clear()
                    addAll(profiles)
                }

                // A full refresh is used because the list is replaced wholesale rather than
                // diffed.
                notifyDataSetChanged()

                this.maxProfiles = maxProfiles
            }

            // Once a list has arrived, the switch is shown; this collector never hides it again.
            fragment.binding.switchRemember.visibility = View.VISIBLE
        }
        fragment.binding.switchRemember.isChecked = viewState.rememberProfile

        // The lock hint is shown only while remembering the profile and some profile needs a PIN
        val profiles = viewState.profiles
        // A state without a profile list also hides both hint views, even if an earlier state
        // showed them.
        if (profiles != null) {
            val profilesWithPin = profiles.filter { it.isPinRequired }
            if (profilesWithPin.isNotEmpty()) {
                fragment.binding.lockedProfile.visibility =
                    if (viewState.rememberProfile) View.VISIBLE else View.GONE
                fragment.binding.lockedText.visibility =
                    if (viewState.rememberProfile) View.VISIBLE else View.GONE
            } else {
                fragment.binding.lockedProfile.visibility = View.GONE
                fragment.binding.lockedText.visibility = View.GONE
            }
        } else {
            fragment.binding.lockedProfile.visibility = View.GONE
            fragment.binding.lockedText.visibility = View.GONE
        }

        // Progress visibility follows loading on every emission.
        fragment.binding.progressBar.visibility =
            if (viewState.loading) View.VISIBLE else View.GONE

        // The click is reported to MetrixServiceWrapper with origin OS, and then
        // NotificationHandled is dispatched. A state that still held the same notification would
        // report it again on the next emission.
        viewState.notification?.let { notification ->
            val origin = NotificationOrigin.OS
            val info = MetrixServiceWrapper.instance.buildNotificationInfo(
                notificationId = notification.id,
                groupId = notification.groupId,
                origin = origin
            )

            MetrixServiceWrapper.instance.onNotificationClicked(info)

            fragment.irisViewModel.dispatch(SelectProfileAction.NotificationHandled)
        }

        // This origin value is used only by the SETTINGS branch.
        viewState.navigation?.let { navigationEvent ->
            val origin = NotificationOrigin.OS
            when (navigationEvent) {
                SelectProfileViewState.ProfileNavigation.HOME -> {
                    // The active profile is read and reported before navigating home.
                    MetrixServiceWrapper.instance.onProfileChanged(
                        UseCaseAssembler.createActiveProfileUseCase().getActiveProfile()
                    )

                    Assemblers.getNavigationManager().showHome(false)
                }

                SelectProfileViewState.ProfileNavigation.CREATE -> {
                    // The profile name and avatar held on the fragment travel as arguments on a
                    // new create screen, which replaces this one.
                    Bundle().apply {
                        putString("PROFILE_NAME", fragment.profileName)
                        putString("PROFILE_AVATAR_ID", fragment.profileAvatar.id)
                        putSerializable("PROFILE_AVATAR_URL", fragment.profileAvatar.imageLocator)
                        Assemblers.getNavigationManager().replaceScreen(
                            SelectProfileCreateFragmentHandheld().also { it.arguments = this },
                            getBoolean("ADD_TO_BACKSTACK", false),
                            null
                        )
                    }
                }

                SelectProfileViewState.ProfileNavigation.ONBOARDING -> {
                    Assemblers.getNavigationManager().showOnBoarding(Bundle())
                }

                SelectProfileViewState.ProfileNavigation.SETTINGS -> {
                    // Settings are shown for the notificationsPreference key, with the OS origin.
                    Assemblers.getNavigationManager().showWhenReady("notificationsPreference", origin, false)
                }

                // A new profile was created: the refreshed list is already in this state.
                SelectProfileViewState.ProfileNavigation.SELECT -> {
                }
            }
        }
    }

}
