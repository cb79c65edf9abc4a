/*
 * Turns profile-screen events into a single observable UI state: a loading flag, the profile list,
 * the account, an optional dialog and a numeric navigation target. handleEvent dispatches each
 * event to a suspend method. Each method usually sets loading first, then calls a service or
 * repository, then writes a copy of the state with loading cleared and either a dialog or a
 * navigation target. All updates go through setState into one private MutableStateFlow, which
 * callers observe via uiState.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileSwitcher(private val contentService: ContentService, private val pinService: Converter, private val eventsDispatcher: Converter, private val activeProfileProvider: ActiveProfileProvider, private val profileBinaryStore: Converter, private val eventsHandler: ActiveProfileProvider, private val profilesDispatcher: ContentService, private val pinValidator: PreferencesHolder, blockService: Configurable) : ProfileEventHandler<ProfileEvent> {
    private val blockService: SettingsStore = blockService
    /**
     * Only this class writes the flow; uiState exposes the same flow read-only.
     */
    private val state: MutableStateFlow<ProfileUiState>
    override val uiState: StateFlow<ProfileUiState>
    private val onDismiss: ((Boolean) -> Unit)? = null

    init {
        // The initial state is built positionally from false, an empty list, two nulls and 0.
        val mutableState = MutableStateFlow(ProfileUiState(false, emptyList(), null, null, 0))
        state = mutableState
        uiState = mutableState.asStateFlow()
    }

    val currentState: ProfileUiState
        get() = state.value

    override fun onStart() {
    }

    override fun onStop() {
    }

    override suspend fun handleEvent(event: ProfileEvent) {
        if (event == ProfileEvent.Opened) {
            onDismiss?.invoke(false)
            // The constructor argument is a Configurable, so this cast succeeds; the flag defaults
            // to false when it is absent.
            if ((blockService as Configurable).getBoolean("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "PREF_ALL_PROFILES_DELETED", false)) {
                setState(currentState.copy(dialog = AllProfilesDeletedDialog))
            }
        } else if (event == ProfileEvent.CheckPlayback) {
            checkPlayback()
        } else if (event == ProfileEvent.Continue) {
            // When the active profile is protected, PinDialog(1) asks for the PIN; otherwise
            // navigation target 3 is set directly. Without an active profile, ErrorDialog(3) is
            // shown instead.
            setState(currentState.copy(isLoading = true))
            val userProfile: UserProfile? = pinService.session.activeProfile
            if (userProfile != null) {
                setState(
                    if (userProfile.isProtected) currentState.copy(isLoading = false, dialog = PinDialog(1)) else currentState.copy(
                        isLoading = false,
                        navigationTarget = 3
                    )
                )
            } else {
                setState(currentState.copy(isLoading = false, dialog = ErrorDialog(3)))
            }
        } else if (event == ProfileEvent.ClearProfiles) {
            // ClearProfiles and Reset produce the same state: no profiles and no dialog.
            setState(currentState.copy(profiles = emptyList(), dialog = null))
        } else if (event is ProfileEvent.ProfileAction) {
            val profileEvent = event
            showError(profileEvent.profileId, profileEvent.action)
        } else if (event == ProfileEvent.RestoreProfile) {
            restoreProfile()
        } else if (event == ProfileEvent.LoadProfiles) {
            loadProfiles()
        } else if (event is ProfileEvent.RememberProfile) {
            val profileEvent2 = event
            rememberProfile(profileEvent2.account, profileEvent2.profileId, profileEvent2.remember)
        } else if (event is ProfileEvent.ValidateCode) {
            validateCode(event.pincode)
        } else if (event == ProfileEvent.Reset) {
            setState(currentState.copy(profiles = emptyList(), dialog = null))
        } else if (event == ProfileEvent.ShowProfileChanged) {
            setState(currentState.copy(dialog = ProfileChangedDialog))
        } else if (event == ProfileEvent.ShowProfileInfo) {
            setState(currentState.copy(dialog = ProfileInfoDialog))
        }
    }

    /**
     * Replaces the whole value. Callers build it from currentState read at that moment, so the
     * copy reflects any update that finished while the caller was suspended.
     */
    fun setState(state: ProfileUiState) {
        this.state.value = state
    }

    suspend fun loadProfiles() {
        setState(currentState.copy(isLoading = true))
        // Profiles and account are fetched one after the other; if either fails, ErrorDialog(3) is
        // shown and the profile list is left as it was.
        val success1 = contentService.getProfiles()
        val success = contentService.getAccount()
        setState(
            if (success1.isSuccess() && success.isSuccess()) currentState.copy(
                isLoading = false,
                profiles = success1.data!!,
                account = success.data
            ) else currentState.copy(isLoading = false, dialog = ErrorDialog(3))
        )
    }

    suspend fun checkPlayback() {
        setState(currentState.copy(isLoading = true))
        val userProfile: UserProfile? = pinService.session.activeProfile
        // An unprotected profile, or no active profile at all, goes straight to the account dialog
        // without asking for a PIN.
        setState(
            if (userProfile != null && userProfile.isProtected) currentState.copy(
                isLoading = false,
                dialog = PinDialog(2)
            ) else fetchProfileDetails()
        )
    }

    suspend fun restoreProfile() {
        // Clearing the target to 0 removes any earlier target while loading, so the later 1 marks
        // this restore.
        setState(currentState.copy(isLoading = true, navigationTarget = 0))
        val response = activeProfileProvider.repository.getActiveProfile()
        // A failed active-profile request falls back to the first ADULT profile; ErrorDialog(3)
        // appears only if that also yields nothing.
        val profile: Profile? = if (response.isSuccess()) response.data else findAdultProfile()
        if (profile == null) {
            setState(currentState.copy(isLoading = false, dialog = ErrorDialog(3)))
            return
        }
        eventsHandler.repository.selectProfile(profile.id)
        ((pinValidator.provider as PreferencesProviderImpl).preferences as Configurable).remove("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "REMEMBER_PROFILE")
        setState(currentState.copy(isLoading = false, navigationTarget = 1))
    }

    suspend fun findAdultProfile(): Profile? {
        val response = profilesDispatcher.api.fetchProfiles()
        // Returns null when the request fails, the list is missing, or no profile has type ADULT.
        return (if (response.isSuccess()) response else null)?.data?.profiles?.firstOrNull { it ->
            it.type == ProfileType.ADULT
        }
    }

    suspend fun showError(profileId: String, retryRequests: Int) {
        setState(currentState.copy(isLoading = true))
        // For a valid profileId the action decides the outcome: 1 sets navigation target 3, 2
        // opens the account dialog, and 3 opens PinActionDialog. Any other nonzero value also sets
        // target 3.
        if (eventsDispatcher.isValid(profileId)) {
            setState(currentState.copy(dialog = null))
            // 0 marks a missing action
            if (retryRequests == 0) {
                throw NullPointerException()
            }
            setState(
                when (retryRequests - 1) {
                    1 -> fetchProfileDetails()
                    2 -> currentState.copy(isLoading = false, dialog = PinActionDialog)
                    else -> currentState.copy(isLoading = false, dialog = null, navigationTarget = 3)
                }
            )
        } else {
            // An invalid profileId repeated while PinDialog(n) is showing upgrades it to
            // PinRetryDialog(n); otherwise PinDialog(n) is shown.
            val state: ProfileDialog = if (currentState.dialog == PinDialog(retryRequests)) PinRetryDialog(retryRequests) else PinDialog(
                retryRequests
            )
            setState(currentState.copy(isLoading = false, dialog = state))
        }
    }

    suspend fun rememberProfile(
        code: Account,
        profileId: String,
        reauthenticate: Boolean
    ) {
        // The profile list is emptied before switching, so it stays empty after both success and
        // failure.
        setState(currentState.copy(isLoading = true, profiles = emptyList(), dialog = null))
        val response =
            activeProfileProvider.repository.switchProfile(profileId, code.id, reauthenticate)
        setState(
            if (response.isSuccess()) {
                ((pinValidator.provider as PreferencesProviderImpl).preferences as Configurable).remove("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "REMEMBER_PROFILE")
                currentState.copy(isLoading = false, dialog = ProfileChangedDialog)
            } else {
                when (response.error) {
                    // Known error codes map to ErrorDialog 5, 6 and 7; every other failure maps to
                    // ErrorDialog(3).
                    ErrorCode.INTERNAL_SERVER_ERROR -> currentState.copy(isLoading = false, dialog = ErrorDialog(5))
                    ErrorCode.INVALID_PARAMETERS -> currentState.copy(isLoading = false, dialog = ErrorDialog(6))
                    ErrorCode.NOT_FOUND -> currentState.copy(isLoading = false, dialog = ErrorDialog(7))
                    else -> currentState.copy(isLoading = false, dialog = ErrorDialog(3))
                }
            })
    }

    suspend fun validateCode(pincode: String) {
        setState(currentState.copy(isLoading = true, dialog = null))
        // A correct PIN leads to navigation target 4, and a wrong one leads to ErrorDialog(2).
        val response = profileBinaryStore.verify(pincode)
        setState(
            if (response.isSuccess()) currentState.copy(
                isLoading = false,
                navigationTarget = 4
            ) else currentState.copy(isLoading = false, dialog = ErrorDialog(2))
        )
    }

    /**
     * Returns a state instead of setting it, so callers can choose it inside a larger setState
     * expression. The dialog carries the first account of the first profile, or null if either
     * list is empty or missing.
     */
    suspend fun fetchProfileDetails(): ProfileUiState {
        val response = contentService.getProfiles()
        return currentState.copy(
            isLoading = false,
            dialog = AccountDialog(response.data?.firstOrNull()?.accounts?.firstOrNull())
        )
    }
}
