/*
 * Renders the profile detail screen from the view model's state stream while the fragment is at
 * least started. Each emitted state rewrites the preference rows from the current profile, shows
 * or hides the progress bar, and refreshes or dismisses the avatar chooser. It then reacts to
 * one-shot fields in a fixed order: the personal PIN prompt, a result popup chosen by
 * profileResult, the subscriber PIN popup, and a navigation step. Popups and buttons send user
 * choices back to the view model as ProfileDetailAction dispatches, mostly through the fragment's
 * listener closures. All reads and writes go through the fragment reference, which is the only
 * state the closure holds.
 */
package tv.mirada.iris.screens.profiles.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.talletia.iptvclient.android.idmnc.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogWithDefaults
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.LanguagesHelper
import tv.mirada.iris.presenters.profiles.ProfileDetailAction
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState
import tv.mirada.iris.screens.settings.fragments.SettingFragmentLoggedParentalBlockedByAge
import tv.mirada.iris.screens.settings.fragments.SettingFragmentLoggedParentalBlockedByChannel
import tv.mirada.iris.screens.settings.views.IrisChangeAvatarPreference
import tv.mirada.iris.screens.settings.views.IrisPreference
import tv.mirada.iris.screens.settings.views.IrisSwitchPreference
import tv.mirada.iris.uiframework.core.AppConfig

/**
 * Shaped as a suspend (CoroutineScope) -> Unit function so it can run as a coroutine body; the
 * scope argument is not used.
 */
internal class ProfileDetailFragmentHandheldInitViewStateClosure(
    private val fragment: ProfileDetailFragmentHandheld
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the fragment is destroyed. Collection is cancelled whenever the lifecycle
        // drops below STARTED and started again on the next start, so each restart collects from
        // getState() anew.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A null flow from getState() makes this block end at once, and nothing is rendered.
            fragment.irisViewModel.getState()?.collect { state ->
                fragment.updatePreferenceStates()
                // Both fragment hooks run on every emission, before any field of the state is
                // read.
                fragment.bindPreferenceFragments()
                // Profile-driven rows change only when a current profile exists; with null they
                // keep whatever an earlier state set.
                state.currentProfile?.let {
                    // Each lookup key must match a key on the preference screen. A missing key
                    // yields null, and the row is skipped without error.
                    fragment.preferenceScreen.findPreference<IrisChangeAvatarPreference>("changeAvatarPreference")?.avatarImageLocator = it.avatar?.imageLocator
                    fragment.preferenceScreen.findPreference<IrisPreference>("profileName")?.summary = fragment.getProfileName(it)
                    // Sets the change listener and then the checked state on the same row. Checked
                    // mirrors type == MINOR, and a missing row or switchWidget skips the rest of
                    // the chain.
                    fragment.preferenceScreen.findPreference<IrisSwitchPreference>("minorProfileSelector")?.also { preference ->
                        preference.switchChangeListener = ProfileDetailFragmentHandheldShowProfileClosure1x1(fragment)
                    }?.switchWidget?.isChecked = it.type == Profile.Type.MINOR
                    // Same pattern for the personal PIN switch, whose checked state mirrors
                    // isPinRequired; a fresh listener closure is attached on every emission.
                    fragment.preferenceScreen.findPreference<IrisSwitchPreference>("personalPinSelector")?.also { preference ->
                        preference.switchChangeListener = ProfileDetailFragmentHandheldShowProfileClosure1x2(fragment)

                    }?.switchWidget?.isChecked = it.isPinRequired

                    // Audio and subtitle summaries turn the profile's stored language values into
                    // display names using the fragment's resources.
                    fragment.preferenceScreen.findPreference<IrisPreference>("audiosPreference")?.summary =
                        LanguagesHelper.getLanguageName(
                            it.audioLang,
                            fragment.resources
                        )
                    fragment.preferenceScreen.findPreference<IrisPreference>("subtitlesPreference")?.summary =
                        LanguagesHelper.getLanguageName(
                            it.subtitlesLang,
                            fragment.resources
                        )

                    // Falls back to the default rating when the profile has none or it is unknown
                    fragment.preferenceScreen.findPreference<IrisPreference>("parentalBlockedByAgePreference")?.summary =
                        fragment.resources.getString(
                            R.string.GENERIC_PARENTAL_DISPLAY_FORMAT,
                            (it.parentalRating?.let { rating ->
                                AppConfig.parentalRatingsProvider.getParentalRatingList().getRatingByOrdinal(rating.toInt())
                            } ?: AppConfig.parentalRatingsProvider.getParentalRatingList().defaultRating).id,
                            (it.parentalRating?.let { rating ->
                                AppConfig.parentalRatingsProvider.getParentalRatingList().getRatingByOrdinal(rating.toInt())
                            } ?: AppConfig.parentalRatingsProvider.getParentalRatingList().defaultRating).label
                        )
                }

                // The progress bar is looked up in the fragment's view each time. Before the view
                // exists or after it is gone, view is null and neither branch has any effect.
                if (state.loading) {
                    fragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                        View.VISIBLE
                } else {
                    fragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                        View.GONE
                }
                // A non-empty avatar list refills the open chooser's adapter in place and
                // reselects the profile's current avatar; an empty list closes the chooser.
                if (state.avatars.isNotEmpty()) {
                    // When chooseAvatarDialog is null, both the refill and the selection below do
                    // nothing.
                    fragment.chooseAvatarDialog?.let {
                        it.adapter?.apply {
                            this.avatars.clear()
                            this.avatars.addAll(state.avatars)
                            this.notifyDataSetChanged()
                        }
                    }
                    // A profile without an avatar leaves the chooser's selection unchanged.
                    fragment.getProfile()?.avatar?.also { avatar ->
                        fragment.chooseAvatarDialog?.setSelectedAvatar(
                            avatar
                        )
                    }
                } else {
                    // The safe call makes this a no-op when no chooser is open.
                    fragment.chooseAvatarDialog?.dismiss()
                }

                // Compared with true because the field is nullable, so null and false both skip
                // the prompt. The prompt asks for the new PIN and hands the entry to the
                // create-PIN closure.
                if (state.personalPinEnabled == true) {
                    fragment.requireContext().showPasswordConfirmationWithDefaults(fragment.requireActivity().supportFragmentManager,
                        R.string.PROFILE_PERSONAL_PIN_ENTER_NEW,
                        R.string.GENERIC_ACCEPT,
                        ProfileDetailFragmentHandheldShowCreatePersonalPinPopupClosure(fragment)
                    )
                }

                // Captured once so the result handling and the later title popup test the same
                // value.
                val subscriberPinPopup = state.subscriberPinPopup

                // Picks at most one popup per emission: the two PIN errors reopen their PIN
                // prompts, null shows nothing, and every other value becomes an OK alert.
                when (state.profileResult) {
                    // Reopens the subscriber PIN popup with the error text only when the state
                    // carries one; otherwise this result shows nothing.
                    ProfileDetailViewState.ProfileResultType.ERROR_SUBSCRIBER_PIN -> {
                        if (subscriberPinPopup != null) {
                            fragment.showGlobalPinPopup(subscriberPinPopup, R.string.HOUSEHOLD_PIN_ERROR)
                        }
                    }

                    // A wrong personal PIN reopens the personal PIN prompt under the error title,
                    // with the error listener closure.
                    ProfileDetailViewState.ProfileResultType.ERROR_PERSONAL_PIN -> {
                        fragment.requireContext().showPasswordConfirmationWithDefaults(fragment.requireActivity().supportFragmentManager,
                            R.string.PROFILE_PERSONAL_PIN_ERROR_TITLE,
                            R.string.ok,
                            ProfileDetailFragmentHandheldShowPersonalPinPopupErrorClosure(fragment)
                        )
                    }
                    null -> {}
                    else -> {
                        // Mutable holder that starts false; the message selection may set it, and
                        // the OK lambda reads it later.
                        val goBack = AtomicReference<Boolean?>(false)
                        // Maps each listed result to its message. For example, UNIQUE_NAME shows
                        // the repeated-name text and leaves goBack false, so OK only closes the
                        // alert.
                        val message = when (state.profileResult) {
                            ProfileDetailViewState.ProfileResultType.PERSONAL_PIN_CREATED -> fragment.getString(
                                R.string.PROFILE_PERSONAL_PIN_CREATED)
                            ProfileDetailViewState.ProfileResultType.PERSONAL_PIN_EDITED -> fragment.getString(
                                R.string.PROFILE_PERSONAL_PIN_CHANGED)
                            ProfileDetailViewState.ProfileResultType.EMPTY_NAME -> fragment.getString(
                                R.string.iris_error_profile_empty_name)
                            ProfileDetailViewState.ProfileResultType.INVALID_NAME -> fragment.getString(
                                R.string.iris_error_profile_invalid_name)
                            ProfileDetailViewState.ProfileResultType.UNIQUE_NAME -> fragment.getString(
                                R.string.PROFILE_REPEATED_NAME_ERROR)
                            ProfileDetailViewState.ProfileResultType.EDIT -> fragment.getString(
                                R.string.iris_error_profile_edit)
                            ProfileDetailViewState.ProfileResultType.DELETE -> fragment.getString(
                                R.string.iris_error_profile_delete)
                            ProfileDetailViewState.ProfileResultType.CREATE -> fragment.getString(
                                R.string.iris_error_profile_create)
                            ProfileDetailViewState.ProfileResultType.GENERIC_ERROR -> fragment.getString(
                                R.string.iris_error_action_not_possible)
                            ProfileDetailViewState.ProfileResultType.CANNOT_DELETE_ADULT -> fragment.getString(
                                R.string.PROFILE_DELETE_LAST_ADULT_WARNING)
                            ProfileDetailViewState.ProfileResultType.CHANGE_TYPE_ERROR -> fragment.getString(
                                R.string.PROFILE_MINOR_ERROR)
                            else -> {
                                // Any result not listed above gets the server-down text and sets
                                // goBack, so pressing OK also calls onBackPressed.
                                goBack.set(true)
                                fragment.getString(R.string.iris_error_search_server_down)
                            }
                        }
                        // Only the last-adult warning has a title; every other alert is shown with
                        // a null title.
                        val title = when (state.profileResult) {
                            ProfileDetailViewState.ProfileResultType.CANNOT_DELETE_ADULT -> fragment.getString(R.string.PROFILE_DELETE_LAST_ADULT_WARNING_TITLE)
                            else -> null
                        }
                        // Shown through the shared defaults helper with a single OK button.
                        showAlertDialogWithDefaults(
                            fragment.requireContext(),
                            optTitle = title,
                            optMessage = message,
                            optPositiveButtonTextResource = R.string.popup_ok,
                            // Leaves the screen on OK when the result was an unlisted failure.
                            optPositiveClickListener = { _, _ -> if (goBack.get() == true) fragment.activity?.onBackPressed() }
                        )

                    }
                }

                // Runs after the result popup. An ERROR_SUBSCRIBER_PIN result has already reopened
                // this popup with the error text, so the normal title is skipped to avoid opening
                // it twice.
                if (state.profileResult != ProfileDetailViewState.ProfileResultType.ERROR_SUBSCRIBER_PIN) {
                    if (subscriberPinPopup != null) {
                        fragment.showGlobalPinPopup(subscriberPinPopup, R.string.HOUSEHOLD_PIN_TITLE)
                    }
                }

                // Navigation is handled after all popups of the same emission.
                when (state.navigation) {
                    ProfileDetailViewState.ProfileNavigation.SELECT_PROFILE -> {
                        // the wireframe has to be initialised before navigating
                        // Navigation goes through the wireframe's assembler with an empty bundle.
                        fragment.wireframe!!.appAssembler.navigationManager.showProfileSelection(Bundle())
                    }
                    // Goes back through the wireframe's activity. A null activity does nothing,
                    // while a null wireframe throws.
                    ProfileDetailViewState.ProfileNavigation.MANAGE_PROFILES -> {
                        (fragment.wireframe!!).activity?.onBackPressed()
                    }
                    // Asks for confirmation before deleting; only the Delete button dispatches
                    // ConfirmDeleteProfile.
                    ProfileDetailViewState.ProfileNavigation.CAN_DELETE -> {
                        AlertDialog.Builder(fragment.requireContext()).apply {
                            setMessage(R.string.PROFILE_DELETE_MESSAGE)
                            setTitle(R.string.SETTINGS_PROFILE_DELETE_LABEL)

                            // Delete confirms the deletion; cancel just closes the navigation step.
                            val dialog = this.setPositiveButton(
                                R.string.GENERIC_DELETE
                            ) { _, _ -> fragment.irisViewModel.dispatch(ProfileDetailAction.ConfirmDeleteProfile) }
                            .setNegativeButton(R.string.GENERIC_CANCEL
                            ) { _, _ -> fragment.irisViewModel.dispatch(ProfileDetailAction.ActionFinished) }
                            .create()
                            // Styling is applied to the built dialog after create() and before
                            // show().
                            dialog.setPopupBackground()
                            dialog.show()
                        }
                    }
                    // Flips the type of the fragment's current profile: MINOR dispatches SetAdult
                    // and ADULT dispatches SetMinor. A missing profile or any other type
                    // dispatches nothing.
                    ProfileDetailViewState.ProfileNavigation.CAN_CHANGE_TYPE -> {
                        when (fragment.getProfile()?.type) {
                            Profile.Type.MINOR -> fragment.irisViewModel.dispatch(ProfileDetailAction.SetAdult)
                            Profile.Type.ADULT -> fragment.irisViewModel.dispatch(ProfileDetailAction.SetMinor)
                            else -> {}
                        }
                    }
                    // Opens the personal PIN prompt with the plain title and the personal PIN
                    // closure as its listener.
                    ProfileDetailViewState.ProfileNavigation.DISABLE_PERSONAL_PIN -> {
                        fragment.requireContext().showPasswordConfirmationWithDefaults(fragment.requireActivity().supportFragmentManager,
                            R.string.PROFILE_PERSONAL_PIN_TITLE,
                            R.string.ok,
                            ProfileDetailFragmentHandheldShowPersonalPinPopupClosure(fragment)
                        )
                    }
                    // Asks for a new PIN with ShowNewPersonalPinPopupClosure as the listener, not
                    // the create closure used for personalPinEnabled.
                    ProfileDetailViewState.ProfileNavigation.RESET_PIN -> {
                        fragment.requireContext().showPasswordConfirmationWithDefaults(fragment.requireActivity().supportFragmentManager,
                            R.string.PROFILE_PERSONAL_PIN_ENTER_NEW,
                            R.string.ok,
                            ProfileDetailFragmentHandheldShowNewPersonalPinPopupClosure(fragment)
                        )
                    }
                    // Opens the blocked-channels page with its matching preference row, which is
                    // null if the key is missing, and no extra argument.
                    ProfileDetailViewState.ProfileNavigation.BLOCKED_CHANNELS -> {
                        fragment.pushFragment(
                            SettingFragmentLoggedParentalBlockedByChannel(), fragment.preferenceScreen.findPreference<IrisPreference>(
                                "parentalBlockedByChannelPreference"),
                            null
                        )
                    }
                    // Opens the rating page with the row that the fragment stored in
                    // pendingPreference.
                    ProfileDetailViewState.ProfileNavigation.CHANGE_RATING -> {
                        fragment.pushFragment(
                            SettingFragmentLoggedParentalBlockedByAge(),
                            fragment.pendingPreference,
                            null
                        )
                        // Cleared after the push, so the stored row is used only once.
                        fragment.pendingPreference = null
                    }
                    // Null means this state has no navigation step.
                    null -> {}
                    else -> {
                        // Purchase PIN, adult content, blocked apps and home have no page here.
                    }
                }
            }
        }
    }
}
