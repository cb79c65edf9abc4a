/*
 * Drives the profile selection screen by turning each SelectProfileAction into a new
 * SelectProfileViewState published through a StateFlow. handleAction sends each action to a
 * private suspend helper. Most helpers first set loading, then await a use case, then write a
 * final state copied from currentState. The single MutableStateFlow is the only shared state, and
 * helpers read currentState again after each suspension so that fields written in the meantime are
 * kept. Start loads the profile list. After a successful selection, a notification whose id was
 * given at construction may be opened.
 */
package tv.mirada.iris.presenters.profiles

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.domain.IrisNotificationsUseCase
import tv.mirada.iris.domain.ValidateSubscriberPinUseCase
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.profile.CreateProfileUseCase
import tv.mirada.iris.domain.profile.GetAvatarsUseCase
import tv.mirada.iris.domain.profile.GetProfileListUseCase
import tv.mirada.iris.domain.profile.RememberProfileUseCase
import tv.mirada.iris.domain.profile.UpdateProfileUseCase
import tv.mirada.iris.domain.user.GetSubscriberUseCase
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.presenters.Presenter
import tv.mirada.iris.presenters.SelectActionPresenter
import tv.mirada.iris.presenters.hintnotification.NotificationNode

/**
 * When notificationId is null, a successful selection only navigates home. nodeListBuilder may be
 * null, in which case a found notification carries no node and so never starts an action.
 */
internal class SelectProfilePresenter(
    private val getProfileListUseCase: GetProfileListUseCase,
    private val activeProfileUseCase: ActiveProfileUseCase,
    private val rememberProfileUseCase: RememberProfileUseCase,
    private val notificationsUseCase: IrisNotificationsUseCase,
    private val getAvatarsUseCase: GetAvatarsUseCase,
    private val getSubscriberUseCase: GetSubscriberUseCase,
    private val createProfileUseCase: CreateProfileUseCase,
    private val validateSubscriberPinUseCase: ValidateSubscriberPinUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val selectActionPresenter: SelectActionPresenter,
    private val nodeListBuilder: NodeListBuilder?,
    private val notificationId: String?
) : Presenter<SelectProfileAction, SelectProfileViewState> {

    /**
     * Starts from the default view state. It is written only through updateState, and observers
     * read it through state.
     */
    private val mutableState = MutableStateFlow(SelectProfileViewState())
    override val state = mutableState.asStateFlow()
    /**
     * This getter reads state.value on every access, so a copy built after an await includes
     * anything written while the coroutine was suspended.
     */
    private val currentState
        get() = state.value

    /**
     * Returning null registers no external service for this presenter's actions.
     */
    override val serviceRegistration: Presenter.ServiceRegistration<SelectProfileAction>?
        get() = null

    override fun release() {
        // Nothing to release
    }

    override suspend fun handleAction(action: SelectProfileAction) {
        when (action) {
            SelectProfileAction.Start -> {
                start()
            }
            is SelectProfileAction.SelectProfile -> {
                val selectedProfile = action.profile
                // Loading is raised before the PIN check. A PIN-protected profile clears it again
                // at once and shows the personal PIN prompt. Other profiles go straight to
                // selection.
                updateState(
                    currentState.copy(
                        loading = true
                    )
                )
                if (selectedProfile.isPinRequired) {
                    updateState(
                        currentState.copy(
                            loading = false,
                            show = SelectProfileViewState.Show.PersonalPin(selectedProfile)
                        )
                    )
                } else {
                    selectProfileValidated(selectedProfile)
                }
            }
            is SelectProfileAction.RememberProfile -> {
                // The storage flag is written before the state so that a later start reads the
                // same choice back.
                rememberProfileUseCase.rememberProfileStorage.isRemembered = action.checked
                updateState(
                    currentState.copy(
                        rememberProfile = action.checked
                    )
                )
            }
            SelectProfileAction.PersonalPinCancelled -> {
                // Cancelling the personal PIN clears both loading and the dialog, because loading
                // may still be set from the SelectProfile step.
                updateState(
                    currentState.copy(
                        loading = false,
                        show = null
                    )
                )
            }
            is SelectProfileAction.PersonalPinEntered -> {
                validatePersonalPin(action.pin, action.profile)
            }
            SelectProfileAction.NotificationHandled -> {
                updateState(
                    currentState.copy(
                        notification = null
                    )
                )
            }
            SelectProfileAction.ListAvatars -> {
                listAvatars()
            }
            SelectProfileAction.CreateProfile -> {
                onCreateProfile()
            }
            is SelectProfileAction.ConfirmCreateProfile -> {
                onConfirmCreateProfile(action.avatar, action.name, action.minor, action.rating)
            }
            SelectProfileAction.SubscriberPinCancelled -> {
                // Unlike the personal PIN cancel, this leaves loading as it is.
                updateState(
                    currentState.copy(
                        show = null
                    )
                )
            }
            is SelectProfileAction.SubscriberPinEntered -> {
                subscriberPinEntered(action.pin, action.profile)
            }
            SelectProfileAction.ShowActionFinished -> {
                updateState(
                    currentState.copy(
                        show = null
                    )
                )
            }
            is SelectProfileAction.ChangePersonalPin -> {
                changePersonalPin(action.pin, action.profile)
            }
        }
    }

    /**
     * Setting a personal PIN also forces isPinRequired to true on the copy that is sent. If the
     * update succeeds, the list is read again. When that read gives null, the old profiles are
     * kept but PersonalPinChanged is still shown.
     */
    private suspend fun changePersonalPin(pin: String, profile: Profile) {
        updateState(
            currentState.copy(
                loading = true,
                show = null
            )
        )
        val updatedProfile = profile.copy(
            isPinRequired = true,
            pinCode = pin
        )

        // On a CONFLICT error, updateProfile may already have replaced the profiles in state
        // before this result is checked.
        val updateProfile = updateProfile(updatedProfile)
        updateState(
            if (updateProfile.isSuccess) {
                val profileList = getProfileListUseCase.getProfileList()
                if (profileList == null) {
                    currentState.copy(
                        loading = false,
                        show = SelectProfileViewState.Show.PersonalPinChanged
                    )
                } else {
                    currentState.copy(
                        loading = false,
                        show = SelectProfileViewState.Show.PersonalPinChanged,
                        profiles = profileList.profiles,
                        maxProfiles = profileList.maxProfiles
                    )
                }
            } else {
                currentState.copy(
                    loading = false,
                    show = SelectProfileViewState.Show.Error(SelectProfileViewState.ErrorType.UPDATE_PROFILE)
                )
            }
        )
    }

    /**
     * The avatar list is shown only when both the categories and the default avatar loaded.
     * Categories are flattened into one list in category order, and null data gives an empty list.
     */
    private suspend fun listAvatars() {
        updateState(
            currentState.copy(
                loading = true
            )
        )
        val categories = getAvatarsUseCase.getOrFetchAvatars()
        val avatar = getAvatarsUseCase.getDefaultAvatar()
        updateState(
            if (categories.isSuccess && avatar.isSuccess) {
                currentState.copy(
                    loading = false,
                    show = SelectProfileViewState.Show.ShowAvatars(
                        categories.data?.flatMap { it.avatars } ?: emptyList(),
                        avatar.data
                    )
                )
            } else {
                currentState.copy(
                    loading = false,
                    show = SelectProfileViewState.Show.AvatarListError
                )
            }
        )
    }

    private suspend fun onConfirmCreateProfile(avatar: Avatar, name: String, minor: Boolean, rating: Int) {
        // While the profile is being created, the avatar view is replaced by an empty ShowAvatars
        // with no default.
        updateState(
            currentState.copy(
                loading = true,
                show = SelectProfileViewState.Show.ShowAvatars(
                    emptyList(),
                    null
                )
            )
        )
        // Only minor profiles pass the rating; adult profiles ignore it.
        val result = if (!minor) {
            createProfileUseCase.createAdultProfile(name, avatar)
        } else {
            createProfileUseCase.createMinorProfile(name, avatar, rating)
        }

        updateState(
            if (result.isSuccess) {
                // On success, the returned list replaces the profiles. The id of its last profile
                // becomes rememberProfileId, and navigation goes back to SELECT. The show field is
                // left as the empty ShowAvatars.
                val profileList = result.data
                val profiles = profileList?.profiles
                val maxProfiles = profileList?.maxProfiles
                val createdProfile = profileList?.profiles?.lastOrNull()?.id
                currentState.copy(
                    loading = false,
                    profiles = profiles,
                    maxProfiles = maxProfiles,
                    rememberProfileId = createdProfile,
                    navigation = SelectProfileViewState.ProfileNavigation.SELECT
                )
            } else {
                currentState.copy(
                    loading = false,
                    show = SelectProfileViewState.Show.Error(
                        when (result.error) {
                            ProfileError.MISSING_MANDATORY_PARAMETER -> {
                                SelectProfileViewState.ErrorType.EMPTY_NAME
                            }
                            ProfileError.PROFILE_NAME_INVALID -> {
                                SelectProfileViewState.ErrorType.INVALID_NAME
                            }
                            ProfileError.PROFILE_NAME_MUST_BE_UNIQUE -> {
                                SelectProfileViewState.ErrorType.UNIQUE_NAME
                            }
                            else -> {
                                SelectProfileViewState.ErrorType.CREATE
                            }
                        }
                    )
                )
            }
        )
    }

    private suspend fun onCreateProfile() {
        updateState(
            currentState.copy(
                loading = true
            )
        )
        // A null user or subscriber, or a flag that is false or null, skips the subscriber PIN and
        // opens profile creation directly.
        val subscriber = getSubscriberUseCase.userService.getUser()?.subscriber
        updateState(
            if (subscriber?.createProfilePinRequired == true) {
                // rememberProfileId is cleared only on the PIN path.
                currentState.copy(
                    loading = false,
                    show = SelectProfileViewState.Show.SubscriberPin,
                    rememberProfileId = null
                )
            } else {
                openCreateProfile()
            }
        )
    }

    /**
     * This builds the state for the create dialog and returns it for the caller to write, so it
     * can be used inside updateState. It does not check isSuccess: if the fetch failed or the
     * lists are empty, firstAvatar is null.
     */
    private suspend fun openCreateProfile(): SelectProfileViewState {
        val listResult = getAvatarsUseCase.getOrFetchAvatars()
        val categories = listResult.data
        val firstAvatar = categories?.firstOrNull()?.avatars?.firstOrNull()
        return currentState.copy(
            loading = false,
            show = SelectProfileViewState.Show.CreateProfile(firstAvatar)
        )
    }

    /**
     * Called only after any personal PIN has been accepted, or when none is needed.
     */
    private suspend fun selectProfileValidated(selectedProfile: Profile) {
        updateState(
            currentState.copy(
                loading = true,
                show = null
            )
        )
        // The profile's id is passed to the repository, and the outcome decides between navigating
        // home and showing an error.
        val result = activeProfileUseCase.profileRepository.selectProfile(selectedProfile.id)
        if (result.isSuccess) {
            // HOME navigation is written before the notification is looked up, so a later state
            // may add a notification or switch navigation to SETTINGS.
            updateState(
                currentState.copy(
                    loading = false,
                    show = null,
                    navigation = SelectProfileViewState.ProfileNavigation.HOME
                )
            )
            val nodeId = notificationId
            if (nodeId != null) {
                // Load notification
                // If the notification has a node, try to start its action
                val notification = notificationsUseCase.findNotificationById(nodeId)
                // A notification that cannot be found yields no NotificationNode, and nothing more
                // happens.
                val notificationNode = notification?.let {
                    NotificationNode(nodeId, nodeListBuilder?.buildNode(notification.cell, false), notification.groupId)
                }

                if (notificationNode != null) {
                    // The && skips selectAction when the notification's cell built no node, so
                    // action is false in that case.
                    val action =
                        notificationNode.node != null
                            &&
                            selectActionPresenter.selectAction(
                                false,
                                notificationNode.node,
                                NotificationOrigin.OS,
                                null,
                                false,
                                false,
                                null
                            )
                    // The notification is attached either way. When no action started, navigation
                    // is overridden from HOME to SETTINGS.
                    updateState(
                        if (action) {
                            currentState.copy(
                                notification = notificationNode
                            )
                        } else {
                            currentState.copy(
                                navigation = SelectProfileViewState.ProfileNavigation.SETTINGS,
                                notification = notificationNode
                            )
                        }
                    )
                    // Runs for every notification that was found, whether or not its action
                    // started.
                    notificationsUseCase.notificationsRepository.markRead(notificationNode.id)
                }
            }
        } else {
            // NOT_FOUND means the profile was deleted elsewhere. Any other failure shows the
            // PROFILE_NOT_FOUND error instead.
            if (result.error == ProfileError.NOT_FOUND) {
                updateState(
                    currentState.copy(
                        loading = false,
                        show = SelectProfileViewState.Show.ProfileDeleted
                    )
                )
            } else {
                updateState(
                    currentState.copy(
                        loading = false,
                        show = SelectProfileViewState.Show.Error(
                            SelectProfileViewState.ErrorType.PROFILE_NOT_FOUND
                        )
                    )
                )
            }
        }
    }

    /**
     * This is the single write point for the flow; each call replaces the whole state.
     */
    private fun updateState(state: SelectProfileViewState) {
        mutableState.value = state
    }

    private suspend fun start() {
        // Starting resets to a fresh state with only loading set, which drops any earlier
        // profiles, dialogs and navigation.
        updateState(
            SelectProfileViewState(
                loading = true
            )
        )
        val result = getProfileListUseCase.fetchProfileList()
        val profileList = if (result.isSuccess) {
            result.data
        } else {
            null
        }
        // The active profile's id is read before selectProfile(null) clears the selection. That
        // keeps it available as rememberProfileId for preselection.
        val current = activeProfileUseCase.getActiveProfile()?.id
        activeProfileUseCase.profileRepository.selectProfile(null)
        // Profiles are shown only when the fetch succeeded and returned at least one profile.
        // Otherwise a Retry prompt is shown.
        val newState = if (profileList != null && profileList.profiles.isNotEmpty()) {
            val profiles = profileList.profiles
            // Example: a single profile that was created automatically and has no PIN sets
            // remember to true without reading storage. In every other case the stored flag is
            // used, and an exception while reading it counts as false.
            val rememberProfile = if (profiles.size == 1) {
                profiles[0].let {
                    (it.wasAutomaticallyCreated && !it.isPinRequired) || try {
                        rememberProfileUseCase.rememberProfileStorage.isRemembered
                    } catch (ex: Exception) { false }
                }
            } else {
                try {
                    rememberProfileUseCase.rememberProfileStorage.isRemembered
                } catch (ex: Exception) { false }
            }
            currentState.copy(
                loading = false,
                profiles = profiles,
                maxProfiles = profileList.maxProfiles,
                rememberProfile = rememberProfile,
                rememberProfileId = current ?: currentState.rememberProfileId
            )
        } else {
            currentState.copy(
                loading = false,
                show = SelectProfileViewState.Show.Retry
            )
        }
        updateState(newState)
    }

    /**
     * A null profile means the PIN guards profile creation. A non-null profile means it guards
     * resetting that profile's personal PIN.
     */
    private suspend fun subscriberPinEntered(pin: String, profile: Profile?) {
        updateState(
            if (validateSubscriberPinUseCase.isPinValid(pin)) {
                if (profile == null) {
                    openCreateProfile()
                } else {
                    currentState.copy(
                        show = SelectProfileViewState.Show.ResetPersonalPin(profile)
                    )
                }
            } else {
                // A wrong PIN keeps the same profile, so the retry leads to the same flow.
                currentState.copy(
                    show = SelectProfileViewState.Show.RetrySubscriberPin(profile)
                )
            }
        )
    }

    /**
     * Only a CONFLICT error triggers a fresh fetch, which replaces the profiles in state when it
     * succeeds. The original result is returned unchanged, so the caller still sees the failure.
     */
    private suspend fun updateProfile(profile: Profile): Result<*, *> {
        val result = updateProfileUseCase.updateProfile(profile)
        if (result.error != ProfileError.CONFLICT) {
            return result
        }

        val listResult = getProfileListUseCase.fetchProfileList()
        if (listResult.isSuccess) {
            listResult.data?.let { list ->
                updateState(currentState.copy(profiles = list.profiles, maxProfiles = list.maxProfiles))
            }
        }
        return result
    }

    private suspend fun validatePersonalPin(pin: String, profile: Profile) {
        // The PIN is checked locally against the profile's stored pinCode; no service is called.
        if (profile.pinCode == pin) {
            selectProfileValidated(profile)
        } else {
            // The dialog is cleared, then after a 100 ms suspension WrongPersonalPin is set. A
            // StateFlow does not emit a value equal to the current one, so clearing first lets a
            // repeated wrong entry reach observers.
            updateState(
                currentState.copy(
                    show = null
                )
            )
            delay(100)
            updateState(
                currentState.copy(
                    loading = false,
                    show = SelectProfileViewState.Show.WrongPersonalPin(profile)
                )
            )
        }
    }
}
