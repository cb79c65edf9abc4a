/*
 * Runs the onboarding screens as a state machine. handleAction takes each user action, calls the
 * matching use case and publishes a new OnBoardingViewState through a StateFlow that the view
 * observes. Each step builds its next state by copying the latest state and changing only a few
 * fields, so values such as the avatar list or the navigation target stay until a later step
 * overwrites them. Most suspending steps first publish loading = true, wait on the use case, then
 * publish either a result or an error dialog. Parental accounts must pass a subscriber PIN check,
 * and its ButtonClicked tag decides where a correct PIN leads.
 */
package tv.mirada.iris.presenters.onboarding

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.domain.ValidateSubscriberPinUseCase
import tv.mirada.iris.domain.onboarding.OnBoardingUseCase
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.profile.GetAvatarsUseCase
import tv.mirada.iris.domain.profile.GetProfileListUseCase
import tv.mirada.iris.domain.profile.RememberProfileUseCase
import tv.mirada.iris.domain.user.GetUserUseCase
import tv.mirada.iris.domain.user.UpdateSubscriberUseCase
import tv.mirada.iris.presenters.Presenter

/**
 * The single flow value is the only state that changes. The use cases are called only from the
 * action handlers, and the preferences manager is read only when a Start action arrives.
 */
class OnBoardingPresenter(
    private val getAvatarsUseCase: GetAvatarsUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val validateSubscriberPinUseCase: ValidateSubscriberPinUseCase,
    private val onBoardingUseCase: OnBoardingUseCase,
    private val updateSubscriberUseCase: UpdateSubscriberUseCase,
    private val activeProfileUseCase: ActiveProfileUseCase,
    private val getProfileListUseCase: GetProfileListUseCase,
    private val rememberProfileUseCase: RememberProfileUseCase,
    memoryCachedPreferencesManager: MemoryCachedPreferencesManager
) : Presenter<OnBoardingAction, OnBoardingViewState> {


    /**
     * Kept as the PreferencesManager type; only getBoolean is called on it, from the Start action.
     */
    private val preferencesManager: PreferencesManager = memoryCachedPreferencesManager

    private val listener: ((Boolean) -> Unit)? = null

    override val serviceRegistration: Presenter.ServiceRegistration<OnBoardingAction>? = null

    /**
     * Starts idle: false, an empty list and three nulls, passed in constructor order.
     */
    private val mutableState = MutableStateFlow(OnBoardingViewState(false, listOf(), null, null, null))
    override val state: StateFlow<OnBoardingViewState> = mutableState.asStateFlow()
    /**
     * Reads the flow's present value. Handlers read it again after each suspending call, so every
     * copy starts from whatever was published last.
     */
    private val currentState: OnBoardingViewState
        get() = state.value

    override fun release() {
        //Nothing to do
    }

    /**
     * Replaces the whole value. StateFlow drops a value equal to the current one, so collectors
     * only see real changes.
     */
    private fun setState(newState: OnBoardingViewState){
        mutableState.value = newState
    }

    override suspend fun handleAction(action: OnBoardingAction) {
        when(action){
            // Clears the dialog and the avatar list but leaves loading and navigation as they are;
            // CancelSubscriberPin below does exactly the same.
            OnBoardingAction.RemoveMessage -> {
                setState(
                    currentState.copy(
                        avatars = listOf(),
                        show = null
                    )
                )
            }
            OnBoardingAction.CancelSubscriberPin -> {
                setState(
                    currentState.copy(
                        avatars = listOf(),
                        show = null
                    )
                )
            }
            is OnBoardingAction.SubscriberPinEntered -> {
                subscriberPinEntered(
                    pin = action.pin,
                    buttonClicked = action.buttonClicked
                )
            }
            OnBoardingAction.OnSkipProfileCreation -> {
                onSkipProfileCreation()
            }
            OnBoardingAction.ChooseAvatar -> {
                onChooseAvatar()
            }
            is OnBoardingAction.ConfirmCreateProfile -> {
                onConfirmCreateProfile(
                    avatar = action.avatar,
                    name = action.name,
                    requiresTransfer = action.requiresTransfer
                )
            }
            OnBoardingAction.CreateProfile -> {
                onCreateProfile()
            }
            OnBoardingAction.SkipProfileCreation -> {
                setState(
                    currentState.copy(
                        loading = true,
                    )
                )
                // setState returns Unit, so the let block always yields a non-null value and the
                // branch after ?: runs only when getUser returns null. For example, a parental
                // user gets SubscriberPin(SKIP), and a correct PIN then sets navigation to SKIP in
                // subscriberPinEntered.
                getUserUseCase.userService.getUser()?.let { user ->
                    if(user.isParental){
                        setState(
                            currentState.copy(
                                loading = false,
                                show = OnBoardingViewState.Show.SubscriberPin(OnBoardingViewState.ButtonClicked.SKIP)
                            )
                        )
                    } else {
                        setState(
                            currentState.copy(
                                loading = false,
                                navigation = OnBoardingViewState.ProfileNavigation.SKIP,
                            )
                        )
                    }
                } ?: setState(
                    currentState.copy(
                        loading = false,
                        show = OnBoardingViewState.Show.Error(OnBoardingViewState.ErrorType.GENERIC_ERROR)
                    )
                )
            }
            is OnBoardingAction.UpdateSubscriberPin -> {
                updateSubscriberPin(action.pin)
            }
            // Going back from PIN editing reopens the choice dialog that follows a successful
            // profile creation.
            OnBoardingAction.CancelEditPin -> {
                setState(
                    currentState.copy(
                        show = OnBoardingViewState.Show.EditPinChoice
                    )
                )
            }
            // Keeping the default PIN ends onboarding as a PIN update does.
            OnBoardingAction.UseDefaultSubscriberPin -> {
                setState(
                    currentState.copy(
                        show = null,
                        navigation = OnBoardingViewState.ProfileNavigation.DONE
                    )
                )
            }
            OnBoardingAction.EditPinSelected -> {
                setState(
                    currentState.copy(
                        show = OnBoardingViewState.Show.EditPin
                    )
                )
            }
            OnBoardingAction.Start -> {
                listener?.invoke(false)
                // The flag defaults to false, so a missing key leaves the state unchanged.
                if(
                    preferencesManager.getBoolean(
                        "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "PREF_ALL_PROFILES_DELETED",
                        false
                    )
                ) {
                    setState(
                        currentState.copy(
                            show = OnBoardingViewState.Show.AllProfilesDeleted
                        )
                    )
                }

            }

            else -> {Unit}
        }
    }

    /**
     * Returns the first profile of type ADULT in list order. It returns null when the fetch fails,
     * when data or its profile list is null, or when no adult profile exists.
     */
    private suspend fun fetchFirstProfile(): Profile? {
        val result = getProfileListUseCase.fetchProfileList()
        if (result.isSuccess){
            val profileList = result.data ?: return null
            return profileList.profiles?.find {
                it.type == Profile.Type.ADULT
            }
        }
        return null
    }

    /**
     * Both the avatar groups and the default avatar must load. The groups are then merged into one
     * list; for example, groups of 3 and 4 avatars give 7. The !! throws if a successful result
     * has null data.
     */
    private suspend fun onChooseAvatar(){
        setState(
            currentState.copy(
                loading = true,
            )
        )
        val result = getAvatarsUseCase.getOrFetchAvatars()
        val defaultAvatar = getAvatarsUseCase.getDefaultAvatar()
        setState(
            if (result.isSuccess && defaultAvatar.isSuccess) {
                currentState.copy(
                    loading = false,
                    avatars = result.data!!.flatMap { it.avatars },
                    defaultAvatar = defaultAvatar.data
                )
            } else {
                currentState.copy(
                    loading = false,
                    show = OnBoardingViewState.Show.Error(OnBoardingViewState.ErrorType.GENERIC_ERROR)
                )
            }
        )
    }

    /**
     * Hides the avatar picker and any dialog while the profile is created. On success the
     * remembered-profile storage is cleared and the PIN choice dialog follows.
     */
    private suspend fun onConfirmCreateProfile(
        avatar: Avatar,
        name: String,
        requiresTransfer: Boolean
    ){
        setState(
            currentState.copy(
                loading = true,
                avatars = listOf(),
                show = null
            )
        )
        val result = onBoardingUseCase.profileRepository.createInitialProfile(
            name = name,
            avatarId = avatar.id,
            requiresTransfer = requiresTransfer
        )
        setState(
            if (result.isSuccess) {
                rememberProfileUseCase.rememberProfileStorage.clear()
                currentState.copy(
                    loading = false,
                    show = OnBoardingViewState.Show.EditPinChoice
                )
            } else {
                // Three ProfileError values map to specific name errors; any other value falls
                // back to GENERIC_ERROR.
                val errorType = when(result.error){
                    ProfileError.MISSING_MANDATORY_PARAMETER -> OnBoardingViewState.ErrorType.EMPTY_NAME
                    ProfileError.PROFILE_NAME_MUST_BE_UNIQUE -> OnBoardingViewState.ErrorType.UNIQUE_NAME
                    ProfileError.PROFILE_NAME_INVALID -> OnBoardingViewState.ErrorType.INVALID_NAME
                    else ->  OnBoardingViewState.ErrorType.GENERIC_ERROR
                }
                currentState.copy(
                    loading = false,
                    show = OnBoardingViewState.Show.Error(
                        errorType
                    )
                )
            }
        )
    }

    /**
     * Parental users must enter the subscriber PIN first, tagged CREATE_PROFILE so that a correct
     * PIN continues to openCreateProfile. Other users go straight there, and a null user is
     * treated as non-parental.
     */
    private suspend fun onCreateProfile() {
        setState(
            currentState.copy(
                loading = true,
            )
        )
        val user = getUserUseCase.userService.getUser()
        setState(
            if(user != null && user.isParental){
                currentState.copy(
                    loading = false,
                    show = OnBoardingViewState.Show.SubscriberPin(OnBoardingViewState.ButtonClicked.CREATE_PROFILE)
                )
            } else {
                openCreateProfile()
            }
        )
    }

    private suspend fun onSkipProfileCreation(){
        setState(
            currentState.copy(
                loading = true,
                navigation = null
            )
        )
        val result = onBoardingUseCase.profileRepository.skipProfileCreation()
        // The first adult profile is used only when the skip call fails. A successful call with
        // null data is not retried and ends in the error dialog below.
        val profile = if (result.isSuccess){
            result.data
        } else {
            fetchFirstProfile()
        }

        if (profile == null) {
            setState(
                currentState.copy(
                    loading = false,
                    show = OnBoardingViewState.Show.Error(OnBoardingViewState.ErrorType.GENERIC_ERROR)
                )
            )
            return
        }

        // The chosen profile is selected, then the remembered profile is cleared, then HOME
        // navigation is published.
        activeProfileUseCase.profileRepository.selectProfile(profile.id)
        rememberProfileUseCase.rememberProfileStorage.clear()
        setState(
            currentState.copy(
                loading = false,
                navigation = OnBoardingViewState.ProfileNavigation.HOME
            )
        )
    }

    /**
     * Builds the state but does not publish it; callers pass the result to setState. The
     * preselected avatar is the first one of the first group. It is null when data is null or
     * either list is empty, since isSuccess is not checked.
     */
    private suspend fun openCreateProfile(): OnBoardingViewState {
        val result = getAvatarsUseCase.getOrFetchAvatars()
        return currentState.copy(
            loading = false,
            show = OnBoardingViewState.Show.CreateProfile(
                avatar = result.data?.firstOrNull()?.avatars?.firstOrNull()
            )
        )
    }

    private suspend fun subscriberPinEntered(pin: String, buttonClicked: OnBoardingViewState.ButtonClicked){
        setState(
            currentState.copy(loading = true)
        )
        // Until the checks below run, show still holds the dialog the PIN was typed into, because
        // only loading has changed.
        val isValid = validateSubscriberPinUseCase.isPinValid(pin)
        if (isValid){
            // show is cleared while loading stays true. The branch below then sets the next dialog
            // or the navigation.
            setState(
                currentState.copy(
                    show = null
                )
            )
            when(buttonClicked) {
                OnBoardingViewState.ButtonClicked.CREATE_PROFILE -> {
                    // loading turns false only after the avatars are fetched inside
                    // openCreateProfile.
                    setState(openCreateProfile())
                }
                OnBoardingViewState.ButtonClicked.EDIT_PIN -> setState(
                    currentState.copy(
                        loading = false,
                        show = OnBoardingViewState.Show.NewPin
                    )
                )
                else -> {
                    // Any tag other than CREATE_PROFILE and EDIT_PIN, such as SKIP, leads to SKIP
                    // navigation.
                    setState(
                         currentState.copy(
                             loading = false,
                             show = null,
                             navigation = OnBoardingViewState.ProfileNavigation.SKIP
                         )
                    )
                }
            }
        } else {
            // Repeated wrong PINs escalate to the retry dialog. For example, a wrong PIN typed in
            // SubscriberPin(SKIP) or RetrySubscriberPin(SKIP) shows RetrySubscriberPin(SKIP). If
            // the dialog had a different tag or none, the plain SubscriberPin is shown instead.
            setState(
                currentState.copy(
                    loading = false,
                    show = if (currentState.show == OnBoardingViewState.Show.SubscriberPin(buttonClicked) ||
                        currentState.show == OnBoardingViewState.Show.RetrySubscriberPin(buttonClicked)) {
                       OnBoardingViewState.Show.RetrySubscriberPin(buttonClicked)
                    } else {
                        OnBoardingViewState.Show.SubscriberPin(buttonClicked)
                    }
                )
            )
        }
    }

    /**
     * The dialog closes before the update. Success ends onboarding with DONE, and failure shows
     * EDIT_PIN_ERROR, from which the user can try again.
     */
    private suspend fun updateSubscriberPin(pin: String){
        setState(
            currentState.copy(
                loading = true,
                show = null
            )
        )
        val result = updateSubscriberUseCase.updateSubscriber(pin)
        setState(
            if (result.isSuccess) {
                currentState.copy(
                    loading = false,
                    navigation = OnBoardingViewState.ProfileNavigation.DONE
                )
            } else {
                currentState.copy(
                    loading = false,
                    show = OnBoardingViewState.Show.Error(OnBoardingViewState.ErrorType.EDIT_PIN_ERROR)
                )
            }
        )
    }
}
