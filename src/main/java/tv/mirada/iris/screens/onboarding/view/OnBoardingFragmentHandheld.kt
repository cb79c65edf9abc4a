/*
 * Runs the handheld onboarding screen by turning each emitted view state into dialogs, PIN prompts
 * and screen changes. The fragment sends user input back to the view model as actions. Buttons,
 * dialog callbacks and PIN listeners dispatch actions such as CreateProfile or
 * SubscriberPinEntered. A collector bound to the view lifecycle reads the state, shows or updates
 * the create-profile dialog, and picks a navigation target. The profile name and avatar captured
 * on submission are passed to the Done screen. The companion helper re-prompts for PIN
 * confirmation until the two entries match.
 */
package tv.mirada.iris.screens.onboarding.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogFromResId
import tv.mirada.iris.android.androidcomponents.utility.showErrorDialogWithTag
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults
import tv.mirada.iris.android.androidcomponents.utility.showTaggedErrorDialogWithDefaults
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.televisa.application.view.DrawerInterface
import tv.mirada.iris.android.televisa.databinding.ProfileOnboardingBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.onboarding.OnBoardingAction
import tv.mirada.iris.presenters.onboarding.OnBoardingViewState
import tv.mirada.iris.screens.profiles.view.dialogs.CreateProfileDialog
import tv.mirada.iris.uiframework.IrisViewModel
import tv.mirada.iris.uiframework.utils.viewBinding

/**
 * On Boarding Fragment UI handheld version
 *
 * Allows the user to create the first profile
 */
class OnBoardingFragmentHandheld :
    Fragment(R.layout.profile_onboarding), CreateProfileDialog.Callback {

    /**
     * Holds the open create-profile dialog so repeated CreateProfile states reuse it. It is
     * cleared only in onDialogDismissed.
     */
    private var createProfileDialog: CreateProfileDialog? = null
    /**
     * Set in onCreate from the host activity. The nullable type lets onViewCreated call close()
     * without failing if it was never set.
     */
    var drawer: DrawerInterface? = null
    /**
     * Reading these lateinit fields before onProfileSubmitted throws, so the Done branch guards
     * each one with isInitialized.
     */
    lateinit var profileAvatar: Avatar
    lateinit var profileName: String
    private val binding by viewBinding(ProfileOnboardingBinding::bind, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement DrawerInterface. Otherwise this cast throws
        // ClassCastException and the fragment cannot be created.
        drawer = activity as DrawerInterface
    }

    override fun onPause() {
        // Hides the spinner while paused. The next state emission sets it again from the loading
        // flag.
        binding.progressBar.visibility = View.GONE
        super.onPause()
    }

    /**
     * The Done navigation branch reads profileName and profileAvatar, which are set only here. A
     * Done state handled before any submission leaves them out of the Done screen arguments.
     */
    override fun onProfileSubmitted(avatar: Avatar, name: String) {
        irisViewModel.dispatch(OnBoardingAction.ConfirmCreateProfile(avatar, name))
        profileName = name
        profileAvatar = avatar
    }

    override fun onProfileCancelled() {
    }

    override fun onDialogDismissed() {
        // Clearing the reference lets a later CreateProfile state build and show a fresh dialog,
        // because a dialog is created only when this field is null.
        createProfileDialog = null
    }

    override fun onAvatarPickRequested() {
        irisViewModel.dispatch(OnBoardingAction.ChooseAvatar)
    }

    /**
     * Created lazily on first access and scoped to this fragment. The dialog callbacks and the PIN
     * listeners reach it through this property.
     */
    val irisViewModel by viewModels<IrisViewModel<OnBoardingAction, OnBoardingViewState>>(
        factoryProducer = OnBoardingFragmentHandheldIrisViewModelClosure2
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.addProfileButton.setOnClickListener { irisViewModel.dispatch(OnBoardingAction.CreateProfile) }
        binding.profilesSkip.setOnClickListener { irisViewModel.dispatch(OnBoardingAction.SkipProfileCreation) }
        // Closes the navigation drawer each time the view is created.
        drawer?.close()
        // Launched in the view lifecycle scope, so collection stops when the view is destroyed and
        // restarts with the next onViewCreated. If getState() returns null, nothing is collected.
        viewLifecycleOwner.lifecycleScope.launch {
            irisViewModel.getState()?.collect {
                val loading = it.loading
                binding.progressBar.isVisible = loading
                // A non-empty avatar list is pushed into the open dialog. An empty list closes the
                // avatar picker instead. With no dialog open, neither call does anything.
                if (it.avatars.isNotEmpty()) {
                    createProfileDialog?.updateAvatarList(it.avatars)
                } else {
                    createProfileDialog?.avatarDialog?.dismiss()
                }
                // The shown dialog comes from show. A null show dismisses the create-profile
                // dialog, so any state without a show closes it.
                when (val show = it.show) {
                    is OnBoardingViewState.Show.CreateProfile -> {
                        val avatar = show.avatar
                        var dialog = createProfileDialog
                        // Later CreateProfile emissions leave an open dialog as it is, and their
                        // avatar is not applied to it.
                        if (dialog == null) {
                            dialog = CreateProfileDialog.newInstance(
                                this@OnBoardingFragmentHandheld,
                                avatar
                            )
                            createProfileDialog = dialog
                            dialog.show(
                                childFragmentManager,
                                "CREATE_NEW_PROFILE"
                            )
                        }
                    }
                    is OnBoardingViewState.Show.Error -> {
                        val errorType = show.errorType
                        // This is the default message for every error type not matched below. The
                        // callback is a no-op in all cases.
                        var message: String = getString(R.string.PROFILE_SERVICE_ERROR)
                        var callback: () -> Unit = {}
                        when (errorType) {
                            OnBoardingViewState.ErrorType.INVALID_NAME -> {
                                message = getString(R.string.iris_error_profile_invalid_name)
                                callback = {}
                            }
                            OnBoardingViewState.ErrorType.UNIQUE_NAME -> {
                                message = getString(R.string.PROFILE_REPEATED_NAME_ERROR)
                                callback = {}
                            }
                            OnBoardingViewState.ErrorType.EMPTY_NAME -> {
                                message = getString(R.string.iris_error_profile_empty_name)
                                callback = {}
                            }
                            else -> {
                            }
                        }
                        // When this fragment sits inside another fragment, the error goes to that
                        // parent's manager. Otherwise it goes to this fragment's own parent
                        // manager.
                        val parentFragmentManager = parentFragment?.parentFragmentManager
                            ?: this@OnBoardingFragmentHandheld.parentFragmentManager
                        // Every error type shows the same error code string. Only the message
                        // changes.
                        parentFragmentManager.showErrorDialogWithTag(
                            message,
                            getString(R.string.PROFILE_SERVICE_ERROR_CODE_1350),
                            null,
                            null,
                            callback,
                            null
                        )
                    }
                    is OnBoardingViewState.Show.RetrySubscriberPin -> {
                        // buttonClicked is passed to the listener so the retry can be tied to the
                        // action that started the PIN flow.
                        val buttonClicked = show.buttonClicked
                        requireContext().showPasswordConfirmationWithDefaults(
                            requireActivity().supportFragmentManager,
                            R.string.HOUSEHOLD_PIN_ERROR,
                            R.string.ok,
                            OnBoardingFragmentHandheldShowSubscriberPinErrorClosure(
                                this@OnBoardingFragmentHandheld,
                                buttonClicked
                            )
                        )
                    }
                    is OnBoardingViewState.Show.SubscriberPin -> {
                        val buttonClicked = show.buttonClicked
                        requireContext().showPasswordConfirmationWithDefaults(
                            requireActivity().supportFragmentManager,
                            R.string.HOUSEHOLD_PIN_TITLE,
                            R.string.ok,
                            OnBoardingFragmentHandheldShowSubscriberPinPopupClosure(
                                this@OnBoardingFragmentHandheld,
                                buttonClicked
                            ),
                            true
                        )
                    }
                    // Asks for the current PIN. Cancelling dispatches CancelEditPin, and an
                    // entered PIN is dispatched tagged EDIT_PIN.
                    OnBoardingViewState.Show.EditPin -> {
                        requireContext().showPasswordConfirmationWithDefaults(
                            requireActivity().supportFragmentManager,
                            R.string.HOUSEHOLD_PIN_CURRENT,
                            R.string.ok,
                            object : PinPopupListener {
                                override fun onPinCancelled() {
                                    irisViewModel.dispatch(OnBoardingAction.CancelEditPin)
                                }

                                override fun onPinEntered(pin: String) {
                                    irisViewModel.dispatch(
                                        OnBoardingAction.SubscriberPinEntered(
                                            pin,
                                            OnBoardingViewState.ButtonClicked.EDIT_PIN
                                        )
                                    )
                                }
                            },
                            true
                        )
                    }
                    // The dialog cannot be dismissed, so the user must either keep the default PIN
                    // or choose to edit it.
                    OnBoardingViewState.Show.EditPinChoice -> {
                        showAlertDialogFromResId(
                            requireContext(),
                            R.string.PROFILE_ONBOARDING_EDIT_PIN_TITLE,
                            null,
                            getString(R.string.PROFILE_ONBOARDING_EDIT_PIN_TEXT),
                            R.string.PROFILE_ONBOARDING_EDIT_PIN_USE_DEFAULT_BUTTON,
                            { _, _ ->
                                irisViewModel.dispatch(OnBoardingAction.UseDefaultSubscriberPin)
                            },
                            R.string.GENERIC_EDIT,
                            { _, _ ->
                                irisViewModel.dispatch(OnBoardingAction.EditPinSelected)
                            }
                        ).setCancelable(false)
                    }
                    // Asks for a new PIN. The listener that handles what is entered is built from
                    // this fragment.
                    OnBoardingViewState.Show.NewPin -> {
                        requireContext().showPasswordConfirmationWithDefaults(
                            requireActivity().supportFragmentManager,
                            R.string.HOUSEHOLD_PIN_ENTER_NEW,
                            R.string.ok,
                            OnBoardingFragmentHandheldShowNewPinPopupClosure(this@OnBoardingFragmentHandheld)
                        )
                    }
                    // Dismissing the warning dispatches RemoveMessage so the state stops asking
                    // for this dialog.
                    OnBoardingViewState.Show.AllProfilesDeleted -> {
                        val parentFragmentManager = parentFragment?.parentFragmentManager
                            ?: this@OnBoardingFragmentHandheld.parentFragmentManager
                        parentFragmentManager.showTaggedErrorDialogWithDefaults(
                            message = getString(R.string.PROFILE_ALL_DELETED_WARNING),
                            titleResId = R.string.PROFILE_ALL_DELETED_WARNING_TITLE,
                            callback = { irisViewModel.dispatch(OnBoardingAction.RemoveMessage) }
                        )
                    }
                    null -> {
                        createProfileDialog?.dismiss()
                    }
                }

                // Navigation is read on every emission, separately from show, so one state can
                // both show a dialog and change screen.
                when (it.navigation) {
                    // HOME passes false to showHome. ONBOARDING and null stay on this screen.
                    OnBoardingViewState.ProfileNavigation.HOME -> Assemblers.getNavigationManager().showHome(false)
                    OnBoardingViewState.ProfileNavigation.ONBOARDING -> {
                    }
                    OnBoardingViewState.ProfileNavigation.SKIP -> {
                        // The bundle is freshly created, so the ADD_TO_BACKSTACK lookup below
                        // always returns its false default.
                        val bundle = Bundle()
                        Assemblers.getNavigationManager().replaceScreen(
                            OnBoardingSkipFragmentHandheld().apply { arguments = bundle },
                            bundle.getBoolean("ADD_TO_BACKSTACK", false),
                            null
                        )
                    }
                    OnBoardingViewState.ProfileNavigation.DONE -> {
                        // For example, if only the name has been set, the Done screen gets
                        // PROFILE_NAME and no PROFILE_AVATAR_URL. ADD_TO_BACKSTACK is again never
                        // present, so false is passed.
                        val bundle = Bundle().apply {
                            if (this@OnBoardingFragmentHandheld::profileName.isInitialized) {
                                putString("PROFILE_NAME", profileName)
                            }
                            if (this@OnBoardingFragmentHandheld::profileAvatar.isInitialized) {
                                // Stores the avatar's imageLocator, not the Avatar object, under
                                // PROFILE_AVATAR_URL.
                                putSerializable("PROFILE_AVATAR_URL", profileAvatar.imageLocator)
                            }
                        }

                        Assemblers.getNavigationManager().replaceScreen(
                            OnBoardingDoneFragmentHandheld().apply { arguments = bundle },
                            bundle.getBoolean("ADD_TO_BACKSTACK", false),
                            null
                        )
                    }
                    // Profile selection is opened with an empty bundle.
                    OnBoardingViewState.ProfileNavigation.PROFILE_SELECT -> Assemblers.getNavigationManager().showProfileSelection(Bundle())
                    null -> {
                    }
                }
            }
        }

        // Dispatched on every view creation, after the collector is launched.
        irisViewModel.dispatch(OnBoardingAction.Start)
    }

    companion object {

        /**
         * Shows the confirm-error prompt for a PIN whose confirmation did not match.
         * ConfirmSubscriberPinListener and this prompt's own listener both call it. Cancelling
         * does nothing, so the PIN is left unsaved and no action is dispatched.
         */
        fun confirmSubscriberPinError(
            pin: String,
            fragment: OnBoardingFragmentHandheld
        ) {
            fragment.requireContext().showPasswordConfirmationWithDefaults(
                fragment.requireActivity().supportFragmentManager,
                R.string.HOUSEHOLD_PIN_CONFIRM_ERROR,
                R.string.ok,
                object : PinPopupListener {
                    override fun onPinCancelled() {}

                    override fun onPinEntered(confirmPin: String) {
                        // The first PIN stays fixed across retries, so a later entry is always
                        // compared with it and not with the previous wrong entry.
                        if (pin == confirmPin) {
                            // if ok, dispatch save
                            fragment.irisViewModel.dispatch(OnBoardingAction.UpdateSubscriberPin(pin))
                        } else {
                            // Each mismatch opens a new prompt with a new listener. The loop ends
                            // only on a match, which saves the PIN, or on a cancel.
                            confirmSubscriberPinError(pin, fragment)
                        }
                    }
                }
            )
        }
    }
}
