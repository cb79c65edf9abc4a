/*
 * Drives a profile-management screen by turning each incoming ProfileListAction into calls on
 * profile, avatar, subscriber and PIN use cases, then publishing the result as a new immutable
 * ProfileListViewState through a StateFlow. Handlers build each next state by copying the latest
 * value and changing only the fields they own, so loading, list and flag values persist until
 * another handler overwrites them. The show, navigate and profileResult fields act as one-shot
 * signals for the view, which clears them with RemoveMessage or the cancel actions. Profile
 * creation runs CreateProfile, then an optional subscriber PIN step, then a create dialog with a
 * preselected avatar, then ConfirmCreateProfile. Start resets all state, so it is expected to run
 * before the other actions.
 */
package tv.mirada.iris.presenters.profiles

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.domain.ValidateSubscriberPinUseCase
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.profile.CreateProfileUseCase
import tv.mirada.iris.domain.profile.GetAvatarsUseCase
import tv.mirada.iris.domain.profile.GetProfileListUseCase
import tv.mirada.iris.domain.user.GetSubscriberUseCase
import tv.mirada.iris.presenters.Presenter
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState.ProfileResultType

class ManageProfilePresenter(
    private val profileListUseCase: GetProfileListUseCase,
    private val createProfileUseCase: CreateProfileUseCase,
    private val getAvatarsUseCase: GetAvatarsUseCase,
    private val validateSubscriberPinUseCase: ValidateSubscriberPinUseCase,
    private val getSubscriberUseCase: GetSubscriberUseCase,
    private val activeProfileUseCase: ActiveProfileUseCase,
) : Presenter<ProfileListAction, ProfileListViewState> {

    override val serviceRegistration: Presenter.ServiceRegistration<ProfileListAction>? = null

    private val mutableState = MutableStateFlow(ProfileListViewState())
    override val state: StateFlow<ProfileListViewState> = mutableState.asStateFlow()

    /**
     * Latest published snapshot; every handler derives its next state from this with copy().
     */
    private val currentState: ProfileListViewState
        get() = mutableState.value

    override fun release() {
        // no op
    }

    override suspend fun handleAction(action: ProfileListAction) {
        // Both cancel actions only dismiss the current prompt, while RemoveMessage also clears the
        // result, navigation and the loaded avatar grid but leaves the profile list intact.
        when (action) {
            is ProfileListAction.ChooseAvatar -> onChooseAvatar()

            is ProfileListAction.ConfirmCreateProfile -> onConfirmCreateProfile(action.name, action.avatar)

            is ProfileListAction.CreateProfile -> onCreateProfile()

            is ProfileListAction.Start -> start()

            is ProfileListAction.SubscriberPinEntered -> subscriberPinEntered( action.pin, action.profile,)

            is ProfileListAction.CancelSubscriberPin,
            is ProfileListAction.CancelPersonalPin,
            -> mutableState.update { currentState.copy(show = null) }

            is ProfileListAction.RemoveMessage ->
                mutableState.update { currentState.copy(
                    profileResult = null,
                    show = null,
                    navigate = null,
                    avatars = emptyList())
                }

            is ProfileListAction.SelectProfile -> {
                val selectedProfile = action.profile
                // With no active profile, the selection always navigates directly without a PIN.
                activeProfileUseCase.getActiveProfile()?.let { activeProfile ->
                    if(activeProfile.type == Profile.Type.MINOR && selectedProfile.id != activeProfile.id ) {
                        // The selected profile rides along in the prompt so subscriberPinEntered
                        // can navigate to it once the PIN is valid.
                        mutableState.update { currentState.copy(show = ProfileListViewState.Show.SubscriberPin(selectedProfile)) }
                    } else {
                        mutableState.update { currentState.copy(navigate = ProfileListViewState.Navigation(selectedProfile, false)) }
                    }
                } ?: mutableState.update { currentState.copy(navigate = ProfileListViewState.Navigation(selectedProfile, false))}
            }
        }
    }

    private suspend fun onCreateProfile() {
        mutableState.update { currentState.copy(loading = true) }

        // The subscriber pin has to be entered before a profile may be created
        if (getSubscriberUseCase.userService.user?.subscriber?.createProfilePinRequired == true) {
            mutableState.update {
                currentState.copy(
                    loading = false,
                    show = ProfileListViewState.Show.SubscriberPin(null),
                )
            }
        } else {
            openCreateProfile()
        }
    }

    private suspend fun openCreateProfile() {
        // The let is called on a nullable value without a safe call, so it runs even when the
        // fetch yields no data or no categories; loading is then still cleared and the dialog
        // opens with a null preselected avatar.
        getAvatarsUseCase.getOrFetchAvatars().data?.firstOrNull().let { category ->
            mutableState.update {
                currentState.copy(
                    loading = false,
                    show = ProfileListViewState.Show.CreateProfile(category?.avatars?.firstOrNull()),
                )
            }
        }
    }

    private suspend fun onConfirmCreateProfile(name: String, selectedGooseTemplate: Avatar) {
        // Dismisses the dialog and empties the avatar grid before the request, so a failure leaves
        // only the mapped error result to show.
        mutableState.update { currentState.copy(loading = true, show = null, avatars = emptyList()) }

        createProfileUseCase.createAdultProfile(name, selectedGooseTemplate).apply {
            when {
                isSuccess -> {
                    data!!.let { profileList ->
                        mutableState.update {
                            currentState.copy(
                                loading = false,
                                addProfilesEnabled = profileList.profiles.size < profileList.maxProfiles,
                                profileList = profileList.profiles,
                                navigate = profileList.profiles.firstOrNull { it.name == name }
                                    ?.let { ProfileListViewState.Navigation(it, false) },
                            )
                        }
                    }
                }

                else ->
                    mutableState.update {
                        currentState.copy(
                            loading = false,
                            profileResult = when (error) {
                                ProfileError.MISSING_MANDATORY_PARAMETER,
                                -> ProfileResultType.EMPTY_NAME
                                ProfileError.PROFILE_NAME_INVALID ->
                                    ProfileResultType.INVALID_NAME
                                ProfileError.PROFILE_NAME_MUST_BE_UNIQUE ->
                                    ProfileResultType.UNIQUE_NAME
                                else ->
                                    ProfileResultType.CREATE
                            },
                        )
                    }
            }
        }
    }

    /**
     * Loads the full avatar catalogue for the picker; the grid and default are set only when both
     * calls succeed, otherwise a retry message is shown and the avatars field is left as it was.
     */
    private suspend fun onChooseAvatar() {
        mutableState.update { currentState.copy(loading = true) }

        getAvatarsUseCase.getOrFetchAvatars().let { avatarlistResult ->
            getAvatarsUseCase.getDefaultAvatar().let { avatarResult ->
                if (avatarlistResult.isSuccess && avatarResult.isSuccess)
                    mutableState.update {
                        currentState.copy(
                            loading = false,
                            avatars = avatarlistResult.data!!.flatMap { it.avatars },
                            defaultAvatar = avatarResult.data,
                        )
                    }
                else
                    mutableState.update {
                        currentState.copy(
                            loading = false,
                            profileResult = ProfileResultType.RETRY_AVATARS,
                        )
                    }
            }
        }
    }

    private suspend fun start() {
        // Starts from a fresh default state rather than the current one, discarding any pending
        // prompt, navigation or message from earlier use.
        mutableState.update { ProfileListViewState().copy(loading = true) }

        profileListUseCase.fetchProfileList().apply {
            when {
                isSuccess ->
                    data!!.let { profileList ->
                        if (profileList.profiles.size < profileList.maxProfiles) {
                            mutableState.update {
                                currentState.copy(
                                    addProfilesEnabled = true,
                                    profileList = profileList.profiles,
                                    loading = false,
                                )
                            }
                        } else {
                            mutableState.update {
                                currentState.copy(
                                    addProfilesEnabled = false,
                                    profileList = profileList.profiles,
                                    loading = false,
                                )
                            }
                        }
                    }

                else -> {
                    mutableState.update {
                        currentState.copy(
                            loading = false,
                            profileResult = ProfileResultType.RETRY_PROFILE_LIST,
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles PIN entry for both gated paths: a valid PIN with no profile opens the create dialog,
     * a valid PIN with a profile navigates with the second Navigation argument set to true, and an
     * invalid PIN reprompts.
     */
    private suspend fun subscriberPinEntered(enteredPin: String, selectedProfile: Profile?) {
        if (validateSubscriberPinUseCase.isPinValid(enteredPin)) {
            if (selectedProfile == null) {
                openCreateProfile()
            } else {
                mutableState.update {
                    currentState.copy(
                       show = null,
                       navigate = ProfileListViewState.Navigation(selectedProfile, true),
                       loading = false,
                    )
                }
            }
        } else {
            mutableState.update {
                currentState.copy(
                    loading = false,
                    show = ProfileListViewState.Show.RetrySubscriberPin(selectedProfile),
                )
            }
        }
    }
}
